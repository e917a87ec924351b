/*
 * Handles a tap on the unfollow button by asking for confirmation through showRemoveFriendDialog
 * instead of removing the friend at once.
 */
package com.drabenex.gamescommon.profile.social;

import android.view.View;

class RemoveFriendClickListener implements View.OnClickListener {
    final SocialProfileFragment profileFragment;

    RemoveFriendClickListener(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        profileFragment.showRemoveFriendDialog();
    }
}
