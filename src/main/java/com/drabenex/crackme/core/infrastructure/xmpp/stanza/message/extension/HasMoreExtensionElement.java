/*
 * Mutable holder for the paging data sent with a history batch. Time and total are written as
 * attributes and are always present, because primitives default to 0. Head and tail are written as
 * child text elements only when they are set.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Sent with a conversation's messages when more of its history is left on the server, between
 * head and tail.
 */
public class HasMoreExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "more";
    public static final String NAMESPACE = "drabenex:message:more";

    private long time;
    private int total;
    /**
     * Strings here; SmackMessageXmppService parses both as longs and ignores the element unless
     * both are set.
     */
    private String head;
    private String tail;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTail() {
        return tail;
    }

    public void setTail(String tail) {
        this.tail = tail;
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
        // E.g. time 0, total 5, head "10" and no tail give <more xmlns="..." time="0"
        // total="5"><head>10</head></more>.
        xml.attribute("time", String.valueOf(time));
        xml.attribute("total", String.valueOf(total));
        xml.rightAngleBracket();
        xml.optElement("head", head);
        xml.optElement("tail", tail);
        xml.closeElement(this);
        return xml;
    }
}
