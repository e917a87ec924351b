/*
 * Row for the followed-channels button. Its quantity is read from the repository on every call
 * rather than stored, so it reflects the current count.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import com.drabenex.kingdoms.datasource.FollowedChannelsRepository;

public class ChannelListItemFollowedButton extends BaseChannelListItem {

    private final FollowedChannelsRepository repository;

    public ChannelListItemFollowedButton(FollowedChannelsRepository repository) {
        super(ItemType.FOLLOWED_CHANNELS_BUTTON);
        this.repository = repository;
    }

    public int getQuantity() {
        return repository.getFollowedChannelsAmount();
    }
}
