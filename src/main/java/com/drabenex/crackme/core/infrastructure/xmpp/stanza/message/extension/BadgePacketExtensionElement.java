/*
 * Mutable holder for an unread count sent as a string attribute; toXML writes an empty element and
 * leaves the attribute out while unread is null.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The server's count of unread messages of the conversation the message comes from.
 */
public class BadgePacketExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "badge";
    public static final String NAMESPACE = "drabenex:message:badge";

    /**
     * Kept as text; SmackMessageXmppService parses it as an int and publishes a badge only when it
     * is not null.
     */
    private String unread;

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.optAttribute("unread", unread);
        xml.closeEmptyElement();
        return xml;
    }
}
