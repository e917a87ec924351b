/*
 * Represents a history page request and its outcome. forQuery builds a get IQ for a conversation
 * between tail and head positions, and fromResult holds result text that isResultOk compares
 * case-insensitively with Ok. The conversation id goes out as an attribute of the query element,
 * with head and tail as children.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import org.jivesoftware.smack.packet.IQ;

public class HistoryIQ extends IQ {
    public static final String RECEPTION_TAG = "query";
    public static final String XMPP_EXTENSION = "drabenex:iq:history";
    private String conversationId;
    private String head;
    private String tail;

    private String result;

    protected HistoryIQ() {
        super(RECEPTION_TAG, XMPP_EXTENSION);
    }

    public static boolean is(IQ iq) {
        return iq instanceof HistoryIQ;
    }

    /**
     * Takes tail before head. The service passes its longs as decimal strings, e.g. tail 20 and
     * head 40 become "20" and "40".
     */
    public static HistoryIQ forQuery(String conversationId, String tail, String head) {
        HistoryIQ historyIQ = new HistoryIQ();
        historyIQ.head = head;
        historyIQ.conversationId = conversationId;
        historyIQ.tail = tail;
        historyIQ.setType(Type.get);
        return historyIQ;
    }

    public static HistoryIQ fromResult(String result) {
        HistoryIQ resultIQ = new HistoryIQ();
        resultIQ.result = result;
        resultIQ.setType(Type.result);
        return resultIQ;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getHead() {
        return head;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("conversation_id", conversationId);
        xml.rightAngleBracket();

        xml.element("head", head);
        xml.element("tail", tail);
        return xml;
    }

    public String getTail() {
        return tail;
    }

    public boolean isResultOk() {
        return "Ok".equalsIgnoreCase(result);
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
