/*
 * Requests one conversation by remote id with a get IQ. It overrides the base serializer, so only
 * an id element is written, with no type or users.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import org.jivesoftware.smack.packet.IQ;

public class GetConversationIQ extends ConversationIQ {
    protected GetConversationIQ() {
        super("query", EXTENSION);
    }

    public static boolean is(IQ iq) {
        return iq instanceof GetConversationIQ;
    }

    public static ConversationIQ createForQuery(String conversationId) {
        GetConversationIQ iq = new GetConversationIQ();
        iq.setType(Type.get);
        iq.conversationRemoteId = conversationId;
        return iq;
    }

    /**
     * is() runs before the cast, so the cast is guarded. The matched IQ must hold a non-null
     * remote id, since equals is called on it.
     */
    public static boolean isQueryFor(IQ iq, String conversationId) {
        return is(iq) && ((GetConversationIQ) iq).getConversationRemoteId().equals(conversationId);
    }

    /**
     * Equality and hashCode rest on the remote id alone, so two queries for the same conversation
     * match whatever their stanza ids. Both require a non-null id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GetConversationIQ.class != o.getClass()) return false;

        GetConversationIQ that = (GetConversationIQ) o;

        return conversationRemoteId.equals(that.conversationRemoteId);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();

        if (conversationRemoteId != null) {
            xml.element("id", conversationRemoteId);
        }
        return xml;
    }

    @Override
    public int hashCode() {
        return conversationRemoteId.hashCode();
    }

    //NOT USED
    @Override
    protected void appendExtraElements(IQChildElementXmlStringBuilder xml) {
    }

    /**
     * This value matches neither branch in buildConversation, so neither single() nor group() is
     * called for it.
     */
    @Override
    protected String conversationType() {
        return "N/A";
    }

}
