/*
 * Attributes for a channel domain event, together with where the event came from.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class ChannelsChannelDomainAttributes extends BaseAttributes {

    public enum Referal {
        CHANNEL_CREATED,
        PROFILE_THIRD,
        FEATURED
    }

    public ChannelsChannelDomainAttributes(String channelDomain, Referal referal) {
        attributes.add("channel_domain", channelDomain);
        // The referal is sent as its constant's name; a null referal throws.
        attributes.add("referal", referal.name());
    }
}
