/*
 * Immutable value for a video attachment element. It combines the image's orientation and
 * thumbnail with the audio's length and shares their namespace, so only the element name sets it
 * apart.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The video of a media message: its URL on the attachments server, file extension, orientation, base64 thumbnail and length in milliseconds.
 */
public class VideoPacketExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "video";
    public static final String NAMESPACE = "drabenex:message:media";

    private final String url;
    private final String extension;
    private final String orientation;
    private final String thumbnail;
    /**
     * Kept as text; SmackMessageXmppService reads it as a long, using 0 when it is missing or not
     * numeric.
     */
    private final String length;

    public VideoPacketExtensionElement(String url, String extension, String orientation, String thumbnail, String length) {
        this.url = url;
        this.extension = extension;
        this.orientation = orientation;
        this.thumbnail = thumbnail;
        this.length = length;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getThumbnail() {
        return thumbnail;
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
        // All five attributes are optional and are written in this order, with no children. E.g.
        // with only url and length set, the output is <video xmlns="..." url="..." length="..."/>.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.optAttribute("url", url);
        xml.optAttribute("extension", extension);
        xml.optAttribute("orientation", orientation);
        xml.optAttribute("thumbnail", thumbnail);
        xml.optAttribute("length", length);
        xml.closeEmptyElement();
        return xml;
    }
}
