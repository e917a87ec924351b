/*
 * Parses an event extension whose type attribute selects how its children are read. "DC" collects
 * a date into DeleteConversationData, and "DM" collects a message id and a date into
 * DeleteMessageData. Both readers walk forward to the closing event tag. Any other type yields an
 * element with no data and leaves the parser on the event start tag.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.EventExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.type.DeleteConversationData;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.type.DeleteMessageData;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EventExtensionElementProvider extends ExtensionElementProvider<EventExtensionElement> {

    /**
     * Only the date child is read; other children are stepped over. If the date child is missing,
     * the data carries an empty date.
     */
    private EventExtensionElement parseConversationEvent(XmlPullParser parser) throws XmlPullParserException, IOException, SmackException {
        String date = "";
        EventExtensionElement element = new EventExtensionElement();

        int eventType = parser.next();
        // The loop ends at the end tag named event. For
        // <event type="DC"><date>d</date></event>, nextText leaves the parser on the date end tag,
        // so the next end tag is the closing event tag, which ends the loop with date "d".
        while (!(eventType == XmlPullParser.END_TAG && "event".equals(parser.getName()))) {

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    switch (name) {
                        case "date":
                            date = parser.nextText();
                            break;
                    }
                    break;
                // A stream that ends before the closing event tag returns an element with no data
                // set.
                case XmlPullParser.END_DOCUMENT:
                    return element;
            }

            eventType = parser.next();
        }

        element.setData(new DeleteConversationData(date));
        return element;
    }

    /**
     * Uses the same loop shape as the conversation case but also reads a messageId child; either
     * value stays "" when its child is absent.
     */
    private EventExtensionElement parseMessageEvent(XmlPullParser parser) throws XmlPullParserException, IOException, SmackException {
        String date = "", messageId = "";
        EventExtensionElement element = new EventExtensionElement();

        int eventType = parser.next();
        while (!(eventType == XmlPullParser.END_TAG && "event".equals(parser.getName()))) {

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    switch (name) {
                        case "messageId":
                            messageId = parser.nextText();
                            break;
                        case "date":
                            date = parser.nextText();
                            break;
                    }
                    break;
                // As in the conversation case, a truncated stream returns the element without any
                // data.
                case XmlPullParser.END_DOCUMENT:
                    return element;
            }

            eventType = parser.next();
        }

        element.setData(new DeleteMessageData(messageId, date));
        return element;
    }


    @Override
    public EventExtensionElement parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        // A missing type attribute gives null here, and the equals call on it then throws
        // NullPointerException.
        String type = parser.getAttributeValue("", "type");

        if (type.equals("DC")) {
            return parseConversationEvent(parser);
        }
        if (type.equals("DM")) {
            return parseMessageEvent(parser);
        }
        // For an unrecognised type the children are not consumed, so the parser is still
        // positioned on the event start tag when this returns.
        return new EventExtensionElement();
    }

}
