/*
 * Builds result IQs that carry a conversation id. They use the same delete element name and
 * namespace test as DeleteConversationIQ, so is() cannot tell the two apart. The child element is
 * written empty.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import org.jivesoftware.smack.packet.IQ;

public class QueryConversationIQ extends IQ {
    public static final String RECEPTION_TAG = "query";
    public static final String XMPP_EXTENSION_CONVERSATION = "com:drabenex:conversation";

    private String conversationId;

    protected QueryConversationIQ() {
        super("delete", XMPP_EXTENSION_CONVERSATION);
    }

    public static boolean is(IQ iq) {
        return "delete".equals(iq.getChildElementName()) &&
                XMPP_EXTENSION_CONVERSATION.equals(iq.getChildElementNamespace());
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        return xml;
    }

    /**
     * Sets only the id and the result type; no to address or stanza id is assigned.
     */
    public static QueryConversationIQ fromResult(String conversationId) {
        QueryConversationIQ resultIQ = new QueryConversationIQ();
        resultIQ.conversationId = conversationId;
        resultIQ.setType(Type.result);
        return resultIQ;
    }
}
