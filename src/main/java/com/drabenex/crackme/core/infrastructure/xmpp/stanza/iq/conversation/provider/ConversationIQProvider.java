/*
 * Turns the field map of a parsed conversation element into a single or group conversation IQ,
 * choosing the builder by the value of the type field. buildFromFields receives the fields and
 * looks up the builder table, which is filled on the first call and reused afterwards.
 * getElementName gives the element name, conversation, that this provider handles.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.provider;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.GenericIQProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.ConversationIQ;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.GroupConversationIQ;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.SingleConversationIQ;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ConversationIQProvider extends GenericIQProvider<ConversationIQ> {

    /**
     * Each builder maps the string fields of one conversation kind to its IQ.
     */
    interface ConversationBuilder {
        ConversationIQ build(Map<String, String> map);
    }

    private boolean initialized;
    private Map<String, ConversationBuilder> builders;

    private void initBuilders() {
        initialized = true;
        builders = new HashMap<>();
        // The users field is a comma-separated list, e.g. "a,b" becomes [a, b]; a missing users
        // field makes split throw NullPointerException.
        builders.put(
            "SINGLE",
            map -> {
                return SingleConversationIQ.createFromResult(
                    Arrays.asList(map.get("users").split(",")),
                    map.get("id"));
            });

        builders.put(
            "GROUP",
            map -> {
                return GroupConversationIQ.makeFromResult(
                    map.get("name"),
                    map.get("photo_url"),
                    map.get("thumbnail"),
                    Arrays.asList(map.get("users").split(",")),
                    map.get("id"));
            });
    }

    @Override
    protected ConversationIQ buildFromFields(Map<String, String> fields) {
        // A type other than SINGLE or GROUP, or a missing type, finds no builder, so the build
        // call throws NullPointerException.
        if (!initialized) initBuilders();
        return builders.get(fields.get("type")).build(fields);
    }

    @Override
    protected String getElementName() {
        return "conversation";
    }
}
