/*
 * Parses a history reply into a HistoryIQ, passing on the result attribute read from the element
 * one parser step past the current position.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.HistoryIQ;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HistoryProvider extends IQProvider<HistoryIQ> {

    private static String resultAttributeName = "result";
    @Override
    public HistoryIQ parse(XmlPullParser parser, int initialDepth) throws
        XmlPullParserException, IOException, SmackException {
        // Only one step is taken, so the result is read from whatever event next lands on,
        // expected to be the child start tag.
        parser.next();
        return HistoryIQ.fromResult(parser.getAttributeValue("", resultAttributeName));
    }
}
