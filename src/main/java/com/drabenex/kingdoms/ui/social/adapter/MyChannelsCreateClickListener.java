/*
 * Starts channel creation from the my-channels row when callbacks are present. A null Facebook id
 * from the credentials manager shows the no-social dialog; otherwise creation is requested with
 * the flag set to true.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

class MyChannelsCreateClickListener implements View.OnClickListener {

    final UserProfileMyChannelsItem item;

    MyChannelsCreateClickListener(UserProfileMyChannelsItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callbacks != null) {
            if (item.credentialsManager.getFacebookId() == null) {
                item.callbacks.onShowNoSocialDialog();
            } else {
                item.callbacks.onProfileCreateChannel(true);
            }
        }
    }

}
