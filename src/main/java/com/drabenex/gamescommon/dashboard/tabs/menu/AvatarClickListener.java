/*
 * Forwards a click on the menu banner's avatar to the owning fragment's onAvatarClick, which each
 * subclass implements.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final BaseMenuFragment fragment;


    AvatarClickListener(BaseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick();
    }

}
