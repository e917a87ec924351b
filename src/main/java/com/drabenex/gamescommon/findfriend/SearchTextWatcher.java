package com.drabenex.gamescommon.findfriend;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the friends by the typed text at once and, from three letters on, looks for other users
 * on the server once typing pauses for half a second. An emptied field shows the recent searches.
 */
class SearchTextWatcher implements TextWatcher {

    static final int MIN_SEARCH_LENGTH = 3;
    static final long SEARCH_DELAY_MS = 500;

    final BaseFriendsFragment fragment;

    SearchTextWatcher(BaseFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.handler != null && fragment.runnable != null) {
            fragment.handler.removeCallbacks(fragment.runnable);
        }
        // cancelSearch empties the field itself; that change is not a search.
        if (fragment.searchCancelled) {
            fragment.searchCancelled = false;
            return;
        }
        final String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            fragment.adapter.clearFilter();
            fragment.refreshRecentlySearched();
            return;
        }
        fragment.clearFilterButton.setVisibility(View.VISIBLE);
        fragment.hideFacebookHeader();
        fragment.adapter.filter(text);
        if (text.length() >= MIN_SEARCH_LENGTH && fragment.handler != null) {
            fragment.runnable = new SearchRunnable(fragment, text);
            fragment.handler.postDelayed(fragment.runnable, SEARCH_DELAY_MS);
        }
    }

    static class SearchRunnable implements Runnable {

        final BaseFriendsFragment fragment;
        final String query;

        SearchRunnable(BaseFriendsFragment fragment, String query) {
            this.fragment = fragment;
            this.query = query;
        }

        @Override
        public void run() {
            fragment.searchUsers(query);
        }
    }
}
