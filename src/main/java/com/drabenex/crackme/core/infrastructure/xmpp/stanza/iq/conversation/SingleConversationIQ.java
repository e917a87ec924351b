/*
 * Builds one-to-one conversation IQs. createForCreation makes a set request from a user list, and
 * createFromResult makes a result that also carries the server's remote id. The type is SINGLE and
 * no extra elements are added, so the wire form is just type and users.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class SingleConversationIQ extends ConversationIQ{

    public static SingleConversationIQ createForCreation(List<String> users) {
        SingleConversationIQ conversationIQ = new SingleConversationIQ();
        conversationIQ.users = users;
        conversationIQ.setType(Type.set);
        return conversationIQ;
    }

    @Override
    protected String conversationType() {
        return "SINGLE";
    }

    @Override
    protected void appendExtraElements(IQChildElementXmlStringBuilder xml) {

    }

    public static SingleConversationIQ createFromResult(List<String> users, String conversationRemoteId) {
        SingleConversationIQ conversationIQ = new SingleConversationIQ();
        conversationIQ.users = users;
        conversationIQ.conversationRemoteId = conversationRemoteId;
        conversationIQ.setType(Type.result);
        return conversationIQ;
    }
}
