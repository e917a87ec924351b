/*
 * Handles a click anywhere on the banner view by calling the fragment's onAvatarClick, the same
 * action an avatar click takes.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BaseMenuFragment fragment;


    BannerClickListener(BaseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick();
    }
}
