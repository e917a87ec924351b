/*
 * Parses a delete-conversation reply into a QueryConversationIQ that carries the result attribute
 * of the element reached after one parser step.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.QueryConversationIQ;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeleteConversationProvider extends IQProvider<QueryConversationIQ> {

    private static String resultAttributeName = "result";
    @Override
    public QueryConversationIQ parse(XmlPullParser parser, int initialDepth) throws
        XmlPullParserException, IOException, SmackException {
        // Steps once from the position handed to parse, so the result attribute must sit on the
        // very next event; without it null is passed on.
        parser.next();
        return QueryConversationIQ.fromResult(parser.getAttributeValue("", resultAttributeName));
    }
}
