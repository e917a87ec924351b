/*
 * Serializes conversation requests as IQ child elements. Subclasses supply the type string through
 * conversationType and any extra children through appendExtraElements, and their static factories
 * fill the package-visible id and user fields. The service's buildConversation later reads these
 * back.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import com.annimon.stream.function.Function;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public abstract class ConversationIQ extends IQ {
    public static final String RECEPTION_TAG = "conversation";
    public static final String EXTENSION = "com:drabenex:conversation";

    String conversationRemoteId;
    List<String> users;

    /**
     * Subclasses with no constructor of their own (single and group) get the create element name
     * in the conversation namespace through this constructor.
     */
    protected ConversationIQ() {
        super("create", EXTENSION);
    }

    public ConversationIQ(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the opening tag first; children then follow in wire order: type, users, then
        // whatever the subclass appends.
        xml.rightAngleBracket();
        xml.element("type", conversationType()).element("users", joinUsers(users));
        appendExtraElements(xml);
        return xml;
    }

    /**
     * Joins with commas and no spaces, e.g. [a, b] gives "a,b"; an empty list gives an empty
     * string.
     */
    private String joinUsers(List<String> users) {
        return Stream.of(users).map((Function<String, String>) String::toString).collect(Collectors.joining(","));
    }

    protected abstract void appendExtraElements(IQChildElementXmlStringBuilder xml);

    protected abstract String conversationType();

    public String getConversationRemoteId() {
        return conversationRemoteId;
    }

    public List<String> getUsers() {
        return users;
    }
}
