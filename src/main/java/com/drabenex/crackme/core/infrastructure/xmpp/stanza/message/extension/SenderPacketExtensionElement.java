/*
 * Mutable holder for the writer's id, written as an id child element rather than as an attribute.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The user who wrote a message that the server delivers from a conversation's address.
 */
public class SenderPacketExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "sender";
    public static final String NAMESPACE = "drabenex:message:sender";

    /**
     * On an incoming chat stanza, SmackMessageXmppService takes this id as the sender in place of
     * the resource of the from address.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
        xml.rightAngleBracket();
        // Written with element rather than an optional form, unlike the attributes of the other
        // extension classes here.
        xml.element("id", id);
        xml.closeElement(this);
        return xml;
    }
}
