/*
 * Attributes for a share: the referal by name and the channel's domain; channel must not be null.
 */
package com.drabenex.kingdoms.tracking.attribute;

import com.drabenex.kingdoms.dto.ChannelDto;

public class ShareAttibutes extends BaseAttributes {

    public enum ShareReferal {
        TOP_MENU,
        HEADER
    }

    public ShareAttibutes(ShareReferal referal, ChannelDto channel) {
        attributes.add("referal", referal.name());
        attributes.add("channel_domain", channel.getDomain());
    }
}
