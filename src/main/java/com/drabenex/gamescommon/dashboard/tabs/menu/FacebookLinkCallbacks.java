/*
 * Refreshes the menu banner's user info after the Facebook dialog reports a successful link;
 * showFacebookDialog attaches it only to newly created dialogs.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import com.drabenex.gamescommon.social.FacebookActionsDialog;

class FacebookLinkCallbacks implements FacebookActionsDialog.ActionsCallbacks {
    final BaseMenuFragment fragment;

    FacebookLinkCallbacks(BaseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkSuccess() {
        fragment.banner.displayUserInfo(fragment.getActivity());
    }
}
