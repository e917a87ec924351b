/*
 * Models the sync exchange in drabenex:iq:sync: forQuery builds the outgoing get with a date, and
 * fromResultSyncIQ builds the parsed reply with a result string. Both use the query element, but
 * only date is serialized, so a reply written out carries date 0.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync;

import org.jivesoftware.smack.packet.IQ;

public class SyncIQ extends IQ {

    public static final String RECEPTION_TAG = "query";
    public static final String RESULT_TAG = "result";
    public static final String EXTENSION = "drabenex:iq:sync";
    private long date;
    private String result;

    private SyncIQ() {
        super(RECEPTION_TAG, EXTENSION);
    }

    public static SyncIQ forQuery(long date) {
        SyncIQ iq = new SyncIQ();
        iq.date = date;
        iq.setType(Type.get);
        return iq;
    }

    public static SyncIQ fromResultSyncIQ(String result) {
        SyncIQ response = new SyncIQ();
        response.result = result;
        response.setType(Type.result);
        return response;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder iqChildElementBuilder) {
        // Written as a query start tag with a decimal date attribute, e.g. a date of 1500 gives
        // date='1500'.
        iqChildElementBuilder.attribute("date", String.valueOf(date));
        iqChildElementBuilder.rightAngleBracket();
        return iqChildElementBuilder;
    }


    /**
     * null for a query built by forQuery.
     */
    public String getResult() {
        return result;
    }

}
