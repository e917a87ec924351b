/*
 * Carries a group conversation. makeForSet builds an outgoing set request with a caller stanza id,
 * and makeFromResult builds a result holding the server's remote id. Both fill the name, photo and
 * thumbnail fields, which are written after the base type and users elements.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class GroupConversationIQ extends ConversationIQ {

    private String name;
    private String photoUrl;
    private String thumbnail;

    public static IQ makeForSet(String name, String photoUrl, String thumbnail, List<String> users, String stanzaId) {
        GroupConversationIQ iq = new GroupConversationIQ();
        iq.setType(Type.set);
        iq.name = name;
        iq.photoUrl = photoUrl;
        iq.thumbnail = thumbnail;
        iq.users = users;
        iq.setStanzaId(stanzaId);
        return iq;
    }

    public static GroupConversationIQ makeFromResult(String name, String photoUrl, String thumbnail, List<String> users, String conversationRemoteId) {
        GroupConversationIQ iq = new GroupConversationIQ();
        iq.setType(Type.result);
        iq.name = name;
        iq.photoUrl = photoUrl;
        iq.thumbnail = thumbnail;
        iq.users = users;
        iq.conversationRemoteId = conversationRemoteId;
        return iq;
    }

    @Override
    protected void appendExtraElements(IQChildElementXmlStringBuilder xml) {
        // Written as text children in name, photo_url, thumbnail order, after users.
        xml.element("name", name).element("photo_url", photoUrl).element("thumbnail", thumbnail);
    }

    @Override
    protected String conversationType() {
        return "GROUP";
    }
}
