/*
 * Forwards a tap on the add-channel tile to the owning item's callbacks, and does nothing when
 * that item was built with null callbacks.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

class CreateChannelClickListener implements View.OnClickListener {

    final UserProfileCreateChannel createChannel;


    CreateChannelClickListener(UserProfileCreateChannel createChannel) {
        this.createChannel = createChannel;
    }

    @Override
    public void onClick(View view) {
        final UserProfileCreateChannel.Callbacks callbacks = createChannel.mCallbacks;
        if (callbacks != null) {
            callbacks.onProfileCreateChannel();
        }
    }

}
