/*
 * Forwards a click on the edit button to the user-info item's callbacks without arguments, and
 * ignores the click when no callbacks are set.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class EditProfileClickListener implements View.OnClickListener {
    final SocialProfileUserInfoItem item;

    EditProfileClickListener(SocialProfileUserInfoItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callbacks != null) {
            item.callbacks.onProfileEditClick();
        }
    }
}
