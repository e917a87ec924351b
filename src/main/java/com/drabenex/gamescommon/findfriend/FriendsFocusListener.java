package com.drabenex.gamescommon.findfriend;

import android.text.TextUtils;
import android.view.View;

/**
 * Focusing the empty search field shows the recent searches and the clear button.
 */
class FriendsFocusListener implements View.OnFocusChangeListener {

    final BaseFriendsFragment fragment;

    FriendsFocusListener(BaseFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && TextUtils.isEmpty(fragment.searchField.getText().toString())) {
            fragment.clearFilterButton.setVisibility(View.VISIBLE);
            fragment.refreshRecentlySearched();
        }
    }
}
