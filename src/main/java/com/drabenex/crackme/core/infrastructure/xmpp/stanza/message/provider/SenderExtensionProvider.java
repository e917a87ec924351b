/*
 * Reads the text of an id child into a sender extension, stopping at the first end tag the parser
 * reaches on its own.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.SenderPacketExtensionElement;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SenderExtensionProvider extends ExtensionElementProvider<SenderPacketExtensionElement> {

    @Override
    public SenderPacketExtensionElement parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        SenderPacketExtensionElement element = new SenderPacketExtensionElement();
        boolean done = false;

        // For <sender><id>7</id></sender>, nextText consumes "7" and the id end tag, so the next
        // event is the sender end tag and ends the loop. An end tag from any other child element
        // stops the loop earlier.
        while (!done) {
            int eventType = parser.next();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("id".equals(parser.getName())) {
                        element.setId(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    done = true;
            }
        }
        return element;
    }
}
