/*
 * Attributes holding the referal for viewing all channels, sent by constant name, such as
 * OWN_CHANNELS.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class NavigationViewAllChannelsAttributes extends BaseAttributes {

    public enum Referal {
        OWN_CHANNELS,
        FOLLOWED_CHANNELS_THIRD,
        MUTUAL_CHANNELS,
        OWN_CHANNELS_THIRD
    }

    public NavigationViewAllChannelsAttributes(Referal referal) {
        attributes.add("referal", referal.name());
    }
}
