/*
 * Immutable value for an audio attachment element. It shares its namespace with the image and
 * video elements, so the element name alone tells them apart. toXML writes an empty element whose
 * attributes appear only when they are not null.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The audio of a media message: its URL on the attachments server, file extension and length in milliseconds.
 */
public class AudioPacketExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "audio";
    public static final String NAMESPACE = "drabenex:message:media";

    private final String url;
    private final String extension;
    /**
     * Kept as text; SmackMessageXmppService turns it into a long, using 0 when it is missing or
     * not a number.
     */
    private final String length;

    public AudioPacketExtensionElement(String url, String extension, String length) {
        this.url = url;
        this.extension = extension;
        this.length = length;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public String getLength() {
        return length;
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
        xml.optAttribute("url", url);
        xml.optAttribute("extension", extension);
        xml.optAttribute("length", length);
        // The element has no children, so it closes itself.
        xml.closeEmptyElement();
        return xml;
    }
}
