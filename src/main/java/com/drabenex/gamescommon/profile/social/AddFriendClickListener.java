/*
 * Forwards a tap on the follow button to the fragment's addFriend, which starts the add-friend
 * task once a user is loaded.
 */
package com.drabenex.gamescommon.profile.social;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final SocialProfileFragment profileFragment;

    AddFriendClickListener(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        profileFragment.addFriend();
    }
}
