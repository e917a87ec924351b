package com.drabenex.gamescommon.findfriend;

import android.view.View;

/**
 * The clear button of the search field cancels the search.
 */
class ClearFilterClickListener implements View.OnClickListener {

    final FriendsListFragment_ fragment;

    ClearFilterClickListener(FriendsListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cancelSearch(view);
    }
}
