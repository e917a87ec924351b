/*
 * Describes one change to the conversation list as a typed event. Each static builder fixes one
 * type string, and the matching isNew or isFrom method tests for it. Conversation-based events
 * take their id from the conversation, a removal carries only an id, and the total-unread update
 * carries neither. Extra values, such as the typing user or the unread total, travel as strings in
 * a per-event map read with getExtra.
 */
package com.drabenex.crackme.core.domain.conversation;

import com.annimon.stream.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * A change to one conversation, or to the total of unread conversations, published on the
 * conversations subject.
 */
public class ConversationEvent {

    /**
     * Private type tags: callers can tell events apart only through the is methods, not by reading
     * the type string.
     */
    private static final String NEW_CONVERSATION = "NEW_CONVERSATION";
    private static final String NEW_MESSAGE = "NEW_MESSAGE";
    private static final String CONVERSATION_READ = "CONVERSATION_READ";
    private static final String CONVERSATION_REMOVED = "CONVERSATION_REMOVED";
    private static final String NEW_BADGE = "NEW_BADGE";
    private static final String COMPOSING = "COMPOSING";
    private static final String PAUSED = "PAUSED";
    private static final String TOTAL_UNREAD_UPDATE = "TOTAL_UNREAD_UPDATE";

    private final String type;
    private final Optional<Conversation> conversation;
    private final String conversationId;
    /**
     * Each event gets its own map, which is filled only inside the builders before the event is
     * returned.
     */
    private final Map<String, String> extras = new HashMap<>();

    private ConversationEvent(String type, Conversation conversation, String conversationId) {
        this.type = type;
        this.conversation = Optional.ofNullable(conversation);
        this.conversationId = conversationId;
    }

    private ConversationEvent(String type, Conversation conversation) {
        // A null conversation gives an empty Optional and a null id rather than an exception.
        this(type, conversation, conversation == null ? null : conversation.getId());
    }

    public static ConversationEvent buildFromNewConversation(Conversation conversation) {
        return new ConversationEvent(NEW_CONVERSATION, conversation);
    }

    public static ConversationEvent buildAsUpdatedFromNewMessage(Conversation conversation) {
        return new ConversationEvent(NEW_MESSAGE, conversation);
    }

    public static ConversationEvent buildConversationReadEvent(Conversation conversation) {
        return new ConversationEvent(CONVERSATION_READ, conversation);
    }

    public static ConversationEvent buildFromNewBadge(Conversation conversation) {
        return new ConversationEvent(NEW_BADGE, conversation);
    }

    public static ConversationEvent buildFromComposing(Conversation conversation, String userId) {
        ConversationEvent event = new ConversationEvent(COMPOSING, conversation);
        // USER_ID records who is typing, which matters in a group where several participants could
        // be composing.
        event.extras.put("USER_ID", userId);
        return event;
    }

    public static ConversationEvent buildFromPaused(Conversation conversation, String userId) {
        ConversationEvent event = new ConversationEvent(PAUSED, conversation);
        event.extras.put("USER_ID", userId);
        return event;
    }

    public static ConversationEvent buildConversationRemoved(String conversationId) {
        // Only the id is kept, so getConversation is empty for this event.
        return new ConversationEvent(CONVERSATION_REMOVED, null, conversationId);
    }

    public static ConversationEvent buildUnreadConversationsUpdate(int total) {
        // No conversation or id applies here: getConversation is empty and getConversationId is
        // null.
        ConversationEvent event = new ConversationEvent(TOTAL_UNREAD_UPDATE, null, null);
        // The total is stored as text under TOTAL_BADGE_UPDATE_COUNTER; for example 5 is stored as
        // "5" and must be parsed back to a number.
        event.extras.put("TOTAL_BADGE_UPDATE_COUNTER", String.valueOf(total));
        return event;
    }

    public Optional<Conversation> getConversation() {
        return conversation;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getExtra(String key) {
        // Returns null for any key the event's builder did not set, for example USER_ID on a
        // NEW_MESSAGE event.
        return extras.get(key);
    }

    public boolean isNewConversation() {
        return NEW_CONVERSATION.equals(type);
    }

    public boolean isFromNewMessage() {
        return NEW_MESSAGE.equals(type);
    }

    public boolean isFromConversationRead() {
        return CONVERSATION_READ.equals(type);
    }

    public boolean isFromConversationRemoved() {
        return CONVERSATION_REMOVED.equals(type);
    }

    public boolean isFromNewBadge() {
        return NEW_BADGE.equals(type);
    }

    public boolean isFromComposing() {
        return COMPOSING.equals(type);
    }

    public boolean isFromPaused() {
        return PAUSED.equals(type);
    }

    public boolean isFromTotalUnreadConversationUpdate() {
        return TOTAL_UNREAD_UPDATE.equals(type);
    }

    @Override
    public String toString() {
        return "ConversationEvent{type=" + type + ", conversationId=" + conversationId + "}";
    }
}
