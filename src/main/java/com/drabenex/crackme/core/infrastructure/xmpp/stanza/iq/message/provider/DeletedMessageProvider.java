/*
 * Parses the server's deleted-message reply into a DeletedMessageResponseIQ of type result, taking
 * the result attribute from the element reached after one parser step.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message.DeletedMessageResponseIQ;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeletedMessageProvider extends IQProvider<DeletedMessageResponseIQ> {

    private static String resultAttributeName = "result";
    @Override
    public DeletedMessageResponseIQ parse(XmlPullParser parser, int initialDepth) throws
        XmlPullParserException, IOException, SmackException {
        // Steps from the position handed to parse onto the next event, expected to be the start
        // tag carrying result; initialDepth is not used.
        parser.next();
        return DeletedMessageResponseIQ.fromResult(parser.getAttributeValue("", resultAttributeName));
    }
}
