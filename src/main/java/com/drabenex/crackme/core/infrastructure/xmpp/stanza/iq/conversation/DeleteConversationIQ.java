/*
 * Models the conversation delete request and its result. createForRequest builds a set IQ
 * addressed to a conversation JID with a caller-chosen stanza id, and fromResult wraps a returned
 * conversation id. The child element is written empty, so the request names its target only
 * through the to address.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import org.jivesoftware.smack.packet.IQ;

public class DeleteConversationIQ extends IQ {
    public static final String RECEPTION_TAG = "query";
    public static final String XMPP_EXTENSION_CONVERSATION = "com:drabenex:conversation";

    private String conversationId;

    protected DeleteConversationIQ() {
        super("delete", XMPP_EXTENSION_CONVERSATION);
    }

    /**
     * Matches on element name and namespace rather than class, so any IQ carrying these values
     * counts.
     */
    public static boolean is(IQ iq) {
        return "delete".equals(iq.getChildElementName()) &&
                XMPP_EXTENSION_CONVERSATION.equals(iq.getChildElementNamespace());
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        return xml;
    }

    public static DeleteConversationIQ fromResult(String conversationId) {
        DeleteConversationIQ resultIQ = new DeleteConversationIQ();
        resultIQ.conversationId = conversationId;
        resultIQ.setType(Type.result);
        return resultIQ;
    }

    public static DeleteConversationIQ createForRequest(String conversationJId, String stanzaId) {
        DeleteConversationIQ queryIQ = new DeleteConversationIQ();
        queryIQ.setType(Type.set);
        queryIQ.setTo(conversationJId);
        queryIQ.setStanzaId(stanzaId);
        return queryIQ;
    }

}
