/*
 * Builds a badge extension from the unread attribute of the tag the parser is on, without
 * advancing the parser past it.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.BadgePacketExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * That class parses (from XML stream to java object) the current messages badges.
 *
 */
public class BadgeExtensionElementProvider extends ExtensionElementProvider<BadgePacketExtensionElement> {

    @Override
    public BadgePacketExtensionElement parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        BadgePacketExtensionElement element = new BadgePacketExtensionElement();

        // The count is stored as the raw attribute string without parsing, and an absent attribute
        // gives null.
        element.setUnread(parser.getAttributeValue("", "unread"));

        return element;
    }
}
