/*
 * Handles a tap on a bound channel row and picks one callback from the item's flags. Moderated
 * takes priority over editable, and both of those clear the row's badge before notifying.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

class ChannelItemClickListener implements View.OnClickListener {

    final UserProfileChannelItem channelItem;
    final UserProfileAdapter.ChannelViewHolder holder;

    ChannelItemClickListener(UserProfileChannelItem channelItem,
                             UserProfileAdapter.ChannelViewHolder holder) {
        this.channelItem = channelItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clearing the badge resets only the holder's view, so the next populate shows it again if
        // the channel still reports new suggested questions.
        if (channelItem.moderated) {
            channelItem.clearBadge(holder);
            channelItem.callbacks.onProfileChannelModerated(channelItem.channel);
        } else if (channelItem.editable) {
            channelItem.clearBadge(holder);
            channelItem.callbacks.onProfileChannelEdit(channelItem.channel);
        } else {
            channelItem.callbacks.onProfileChannelClick(channelItem.channel);
        }
    }

}
