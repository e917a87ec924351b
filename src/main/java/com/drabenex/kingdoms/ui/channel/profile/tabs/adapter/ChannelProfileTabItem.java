package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

/**
 * Abstract class to be used as base for every item of the Channel Profile tabs.
 * That lets us to bind the Channel Profile ViewHolders with different pojos.
 */
public abstract class ChannelProfileTabItem {

    /**
     * The returned resource id is the RecyclerView view type and must match a case in the
     * adapter's onCreateViewHolder.
     */
    public abstract int getItemType();
}
