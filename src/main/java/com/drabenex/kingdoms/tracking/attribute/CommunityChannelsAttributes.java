/*
 * Attributes holding only the referal, sent by constant name, such as COMMUNITY_TAB.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class CommunityChannelsAttributes extends BaseAttributes {

    public enum Referal {
        COMMUNITY_TAB,
        CHANNEL_CREATE
    }

    public CommunityChannelsAttributes(Referal referal) {
        attributes.add("referal", referal.name());
    }
}
