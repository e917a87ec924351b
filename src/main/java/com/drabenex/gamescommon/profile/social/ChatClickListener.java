/*
 * Forwards a tap on the chat button to the host callbacks, passing the user shown on the profile.
 */
package com.drabenex.gamescommon.profile.social;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final SocialProfileFragment profileFragment;

    ChatClickListener(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no callbacks host is attached.
        if (profileFragment.callbacks != null) {
            ((SocialProfileFragment.Callbacks) profileFragment.callbacks).onProfileChatClick(profileFragment.user);
        }
    }
}
