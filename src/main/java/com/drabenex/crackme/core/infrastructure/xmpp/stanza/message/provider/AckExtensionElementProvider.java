/*
 * Parses an acknowledgement extension from the XML stream into an AckPacketExtensionElement. The
 * element's message id and tracking id come from the first start tag the parser sees, either the
 * extension's own tag or its first child. Child tags named delivered, error, received and read
 * then add delivery time, errors and per-user receipt or read records. Parsing stops at the
 * closing ack tag or at the end of the document. Unknown children are skipped.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.AckPacketExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * That class parses (from XML stream to java object) the acknowledges from the server {@link AckPacketExtensionElement} XMPP extension.
 * This parser handles multiple nested action elements.
 *
 */
public class AckExtensionElementProvider extends ExtensionElementProvider<AckPacketExtensionElement> {

    private boolean done;

    private String getError(XmlPullParser parser) {
        return parser.getAttributeValue("", "error");
    }

    private String getMessageId(XmlPullParser parser) {
        return parser.getAttributeValue("", "messageId");
    }

    private String getTime(XmlPullParser parser) {
        return parser.getAttributeValue("", "time");
    }

    private String getTrackingId(XmlPullParser parser) {
        return parser.getAttributeValue("", "trackingId");
    }

    private String getUserId(XmlPullParser parser) {
        return parser.getAttributeValue("", "userId");
    }

    /**
     * Reads attributes of the tag the parser is currently on, so it must only be called on a start
     * tag; an absent attribute gives null from XmlPullParser.
     */
    private AckPacketExtensionElement createElement(XmlPullParser parser) {
        AckPacketExtensionElement element = new AckPacketExtensionElement(getMessageId(parser));
        element.setTrackingId(getTrackingId(parser));
        return element;
    }

    @Override
    public AckPacketExtensionElement parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        AckPacketExtensionElement element = null;

        // When parsing starts on the ack tag itself, the ids come from it; otherwise the first
        // child start tag below supplies them.
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            element = createElement(parser);
        }

        // Advances past the starting tag so it is not treated as a child in the switch.
        int eventType = parser.next();
        while (!done) {
            switch (eventType) {

                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (element == null) {
                        element = createElement(parser);
                    }

                    // received, read and error entries are added to collections, so repeated
                    // children accumulate; any other tag name is ignored.
                    switch (name) {
                        case "delivered":
                            element.setDelivered(getTime(parser));
                            break;

                        case "error":
                            element.addError(new AckPacketExtensionElement.ACKError(getError(parser), getTime(parser)));
                            break;

                        case "received":
                            element.addToReceived(new AckPacketExtensionElement.ACKData(getTime(parser), getUserId(parser)));
                            break;

                        case "read":
                            element.addToRead(new AckPacketExtensionElement.ACKData(getTime(parser), getUserId(parser)));
                            break;
                    }
                    break;

                // End tags of children such as </read> only continue the loop; for <ack
                // messageId="m1"><read time="t" userId="u"/></ack> the result is element m1 with
                // one read entry.
                case XmlPullParser.END_TAG:
                    String tag = parser.getName();
                    if (tag.equals("ack")) {
                        return element;
                    }
                    break;

                // The loop is left only through these returns or the ack end tag, and a truncated
                // stream returns whatever was built so far, possibly null.
                case XmlPullParser.END_DOCUMENT:
                    return element;
            }

            eventType = parser.next();
        }
        return element;
    }
}
