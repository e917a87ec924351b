package com.drabenex.kingdoms.ui.social;

import android.view.View;

/**
 * The "view all" of the social tab: the user's own friends, or the friends shared with the shown
 * user.
 */
class ShowAllFriendsListener implements View.OnClickListener {
    final UserProfileSocialTab tab;
    final boolean ownProfile;

    ShowAllFriendsListener(UserProfileSocialTab tab, boolean ownProfile) {
        this.tab = tab;
        this.ownProfile = ownProfile;
    }

    @Override
    public void onClick(View view) {
        if (ownProfile) {
            tab.callbacks.onProfileShowMyFriends();
        } else {
            tab.callbacks.onProfileShowMutualFriends(tab.profile);
        }
    }
}
