/*
 * Forwards a tap on the edit button, which shows only on the signed-in user's own profile, to the
 * host callbacks' onProfileEditClick.
 */
package com.drabenex.gamescommon.profile.social;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final SocialProfileFragment profileFragment;

    EditClickListener(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while callbacks is null.
        if (profileFragment.callbacks != null) {
            ((SocialProfileFragment.Callbacks) profileFragment.callbacks).onProfileEditClick();
        }
    }
}
