/*
 * Carries an XMPP event type together with string extras keyed by the EVENT_ constants, such as
 * the date, conversation id and message id. The extras live in a HashMap, so adding a key twice
 * keeps the last value, and getExtra returns null for a key never added.
 */
package com.drabenex.crackme.core.domain.event;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.EventType;

import java.util.HashMap;
import java.util.Map;

public class Event {

    public static final String EVENT_DATE = "event_date";

    public static final String EVENT_CONVERSATION_ID = "event_conversation_id";

    public static final String EVENT_MESSAGE_ID = "event_message_id";

    private EventType type;

    private Map<String, String> extras;

    public Event(EventType type) {
        this.extras = new HashMap<>();
        this.type = type;
    }

    public void addExtra(String key, String value) {
        this.extras.put(key, value);
    }

    public String getExtra(String key) {
        return this.extras.get(key);
    }

    public EventType getType() {
        return type;
    }

    /**
     * The comparison starts from the constant, so a null type gives false rather than a
     * NullPointerException.
     */
    public boolean isFromDeleteConversation() {
        return EventType.DELETE_CONVERSATION.equals(type);
    }

    public boolean isFromDeleteMessage() {
        return EventType.DELETE_MESSAGE.equals(type);
    }

}
