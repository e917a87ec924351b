/*
 * Holds one message's delivery report and writes it out as XML. The message id is fixed at
 * construction, while the tracking id, the delivered time and the received, read and error lists
 * are filled through setters and add methods. toXML always writes the children in the order
 * delivered, received, read, errors. SmackMessageXmppService treats any chat stanza that carries
 * this element as a report, not as a message.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's report on a sent message: messageId is the id the server keeps it under,
 * trackingId the id it was sent with; then when it was delivered, received and read, or failed.
 */
public class AckPacketExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "ack";
    public static final String NAMESPACE = "drabenex:message:ack";

    /**
     * Written with optAttribute, so a null id just leaves the attribute out, as does a null
     * trackingId.
     */
    private final String messageId;
    private String trackingId;
    private String delivered;
    /**
     * The lists keep insertion order and duplicates, and each entry becomes its own child element.
     */
    private final List<ACKData> received = new ArrayList<>();
    private final List<ACKData> read = new ArrayList<>();
    private final List<ACKError> errors = new ArrayList<>();

    public AckPacketExtensionElement(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public void addToReceived(ACKData data) {
        received.add(data);
    }

    public void addToRead(ACKData data) {
        read.add(data);
    }

    public void addError(ACKError error) {
        errors.add(error);
    }

    /**
     * These getters hand out the live lists, so changes made through them show up in later toXML
     * output.
     */
    public List<ACKData> getReceived() {
        return received;
    }

    public List<ACKData> getRead() {
        return read;
    }

    public List<ACKError> getErrors() {
        return errors;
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
        // E.g. messageId "m1" with one read entry of time "100" and no user gives <ack xmlns="..."
        // messageId="m1"><read time="100"/></ack>.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.optAttribute("messageId", messageId);
        xml.optAttribute("trackingId", trackingId);
        xml.rightAngleBracket();
        // Received and read entries always write time and add userId only when it is not null;
        // delivered is written only when it has been set.
        if (delivered != null) {
            xml.halfOpenElement("delivered").attribute("time", delivered).closeEmptyElement();
        }
        for (ACKData data : received) {
            xml.halfOpenElement("received").attribute("time", data.time).optAttribute("userId", data.userId).closeEmptyElement();
        }
        for (ACKData data : read) {
            xml.halfOpenElement("read").attribute("time", data.time).optAttribute("userId", data.userId).closeEmptyElement();
        }
        // Both attributes of an error entry are optional.
        for (ACKError error : errors) {
            xml.halfOpenElement("error").optAttribute("error", error.error).optAttribute("time", error.time).closeEmptyElement();
        }
        xml.closeElement(this);
        return xml;
    }

    public static class ACKData {
        public final String time;
        public final String userId;

        public ACKData(String time, String userId) {
            this.time = time;
            this.userId = userId;
        }
    }

    public static class ACKError {
        public final String error;
        public final String time;

        public ACKError(String error, String time) {
            this.error = error;
            this.time = time;
        }
    }
}
