/*
 * Attributes for creating a channel: its domain, two flags and, when given, its language.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class ChannelCreateAttributes extends BaseAttributes {

    public ChannelCreateAttributes(String channelDomain, boolean community, boolean autoModerated, String language) {
        attributes.add("channel_domain", channelDomain);
        attributes.add("community", community);
        attributes.add("auto_moderated", autoModerated);
        // A null language is left out rather than sent.
        if (language != null) {
            attributes.add("language", language);
        }
    }
}
