/*
 * Three Smack providers build the image, audio and video elements straight from the attributes of
 * the element the parser is on, and they read no child content. Values stay raw strings; turning a
 * length into a number happens later in SmackMessageXmppService. The outer class is abstract and
 * only holds the shared helper and the nested providers.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.AudioPacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.ImagePacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.VideoPacketExtensionElement;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the media extensions of incoming messages from their attributes.
 */
abstract class MediaExtensionProvider {

    private static String attribute(XmlPullParser parser, String name) {
        // Looks the attribute up with no namespace; XmlPullParser returns null when the attribute
        // is absent, and the elements keep that null.
        return parser.getAttributeValue("", name);
    }

    static class Image extends ExtensionElementProvider<ImagePacketExtensionElement> {
        @Override
        public ImagePacketExtensionElement parse(XmlPullParser parser, int initialDepth) {
            return new ImagePacketExtensionElement(attribute(parser, "url"), attribute(parser, "extension"),
                    attribute(parser, "orientation"), attribute(parser, "thumbnail"));
        }
    }

    static class Audio extends ExtensionElementProvider<AudioPacketExtensionElement> {
        @Override
        public AudioPacketExtensionElement parse(XmlPullParser parser, int initialDepth) {
            // The same helper feeds every field, so a missing attribute gives a null field rather
            // than an error.
            return new AudioPacketExtensionElement(attribute(parser, "url"), attribute(parser, "extension"), attribute(parser, "length"));
        }
    }

    static class Video extends ExtensionElementProvider<VideoPacketExtensionElement> {
        @Override
        public VideoPacketExtensionElement parse(XmlPullParser parser, int initialDepth) {
            return new VideoPacketExtensionElement(attribute(parser, "url"), attribute(parser, "extension"),
                    attribute(parser, "orientation"), attribute(parser, "thumbnail"), attribute(parser, "length"));
        }
    }
}
