package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A server event about the conversation the message comes from: type "DC" deleted the
 * conversation, "DM" deleted one message. The data holds the parsed details.
 */
public class EventExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "event";
    public static final String NAMESPACE = "drabenex:message:event";

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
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
        xml.closeEmptyElement();
        return xml;
    }
}
