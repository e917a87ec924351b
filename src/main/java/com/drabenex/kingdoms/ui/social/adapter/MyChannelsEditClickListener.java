/*
 * Forwards a tap on the edit-channels button to the item's callbacks, and ignores it when the item
 * holds no callbacks.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

class MyChannelsEditClickListener implements View.OnClickListener {

    final UserProfileMyChannelsItem item;

    MyChannelsEditClickListener(UserProfileMyChannelsItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callbacks != null) {
            item.callbacks.onProfileEditChannels();
        }
    }

}
