/*
 * Attributes for following a channel: its domain and the referal, sent by constant name such as
 * RECOMMENDED.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class ChannelsFollowChannelAttributes extends BaseAttributes {

    public enum Referal {
        RECOMMENDED,
        FEATURED_CHANNEL
    }

    public ChannelsFollowChannelAttributes(String channelDomain, Referal referal) {
        attributes.add("channel_domain", channelDomain);
        attributes.add("referal", referal.name());
    }
}
