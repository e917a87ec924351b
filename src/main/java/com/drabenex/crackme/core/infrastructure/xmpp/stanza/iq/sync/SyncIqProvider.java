/*
 * Parses an incoming sync reply into a result-type SyncIQ, reading the result attribute from the
 * element one parser step ahead; SmackSyncIqXmppService.start registers it for query in
 * drabenex:iq:sync.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SyncIqProvider extends IQProvider<SyncIQ> {
    private static String resultAttributeName = "result";

    @Override
    public SyncIQ parse(XmlPullParser parser, int initialDepth) throws
        XmlPullParserException, IOException, SmackException {
        parser.next();
        return SyncIQ.fromResultSyncIQ(parser.getAttributeValue("", resultAttributeName));
    }


}
