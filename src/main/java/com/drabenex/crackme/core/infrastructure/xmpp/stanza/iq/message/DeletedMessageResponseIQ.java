/*
 * Represents the server's reply to a message deletion: a result-type IQ with a deleted child in
 * com:drabenex:message, holding the result string that DeletedMessageProvider reads. The is method
 * checks any IQ's child name and namespace against the same pair.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message;

import org.jivesoftware.smack.packet.IQ;

public class DeletedMessageResponseIQ extends IQ {

    public static final String RECEPTION_TAG = "deleted";
    public static final String XMPP_EXTENSION_MESSAGE = "com:drabenex:message";
    /**
     * Set only by fromResult; this class has no getter for it.
     */
    private String result;

    public DeletedMessageResponseIQ() {
        super(RECEPTION_TAG, XMPP_EXTENSION_MESSAGE);
    }

    public static DeletedMessageResponseIQ fromResult(String result) {
        DeletedMessageResponseIQ response = new DeletedMessageResponseIQ();
        response.result = result;
        response.setType(Type.result);
        return response;
    }

    public static boolean is(IQ iq) {
        return RECEPTION_TAG.equals(iq.getChildElementName()) && XMPP_EXTENSION_MESSAGE.equals(iq.getChildElementNamespace());
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder iqChildElementBuilder) {
        // Serializes as an empty open deleted element; result is not written back out.
        iqChildElementBuilder.rightAngleBracket(); //end top tag, set it open.
        return iqChildElementBuilder;
    }

}
