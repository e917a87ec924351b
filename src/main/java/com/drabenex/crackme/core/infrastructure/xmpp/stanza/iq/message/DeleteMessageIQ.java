package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message;

import org.jivesoftware.smack.packet.IQ;

/** IQ of type set that asks the server to delete a message.
 *
 */
public class DeleteMessageIQ extends IQ {

    public static final String XMPP_EXTENSION_MESSAGE = "com:drabenex:message";
    private String messageId;

    protected DeleteMessageIQ() {
        super("delete", XMPP_EXTENSION_MESSAGE);
    }

    /**
     * The caller supplies stanzaId, and an XMPP reply carries the same id, so it can be matched to
     * this request.
     */
    public static DeleteMessageIQ createForRequest(String serverDomain, String stanzaId, String messageId) {

        DeleteMessageIQ deleteIq = new DeleteMessageIQ();
        deleteIq.setType(Type.set);
        deleteIq.setTo(serverDomain);
        deleteIq.setStanzaId(stanzaId);
        deleteIq.messageId = messageId;
        return deleteIq;
    }

    /**
     * Matches on child name and namespace only, for any IQ type.
     */
    public static boolean is(IQ iq) {
        return "delete".equals(iq.getChildElementName()) && XMPP_EXTENSION_MESSAGE.equals(iq.getChildElementNamespace());
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder iqChildElementBuilder) {
        iqChildElementBuilder.rightAngleBracket(); //end top tag, set it open.
        // Produces <delete xmlns='com:drabenex:message'><id>messageId</id></delete>; without the
        // bracket call the id element would fall inside the start tag.
        iqChildElementBuilder.element("id", messageId);
        return iqChildElementBuilder;
    }

}
