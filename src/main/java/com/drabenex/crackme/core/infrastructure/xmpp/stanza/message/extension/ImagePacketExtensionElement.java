/*
 * Immutable value for an image attachment element in the namespace it shares with audio and video;
 * SmackMessageXmppService turns it into an image attachment pending download.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The image of a media message: its URL on the attachments server, file extension, orientation and base64 thumbnail.
 */
public class ImagePacketExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "image";
    public static final String NAMESPACE = "drabenex:message:media";

    private final String url;
    private final String extension;
    private final String orientation;
    /**
     * The thumbnail travels as an attribute value, so all of its text sits inside the start tag.
     */
    private final String thumbnail;

    public ImagePacketExtensionElement(String url, String extension, String orientation, String thumbnail) {
        this.url = url;
        this.extension = extension;
        this.orientation = orientation;
        this.thumbnail = thumbnail;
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
        xml.optAttribute("orientation", orientation);
        // Each attribute is optional, so a null value such as a missing thumbnail is left out. The
        // element never has children, e.g. <image xmlns="..." url="..." extension="..."/>.
        xml.optAttribute("thumbnail", thumbnail);
        xml.closeEmptyElement();
        return xml;
    }
}
