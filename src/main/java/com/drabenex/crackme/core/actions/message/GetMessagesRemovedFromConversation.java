/*
 * Turns the message-event stream into a stream of removed message ids for one conversation.
 */
package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.MessageEvent;

import io.reactivex.Observable;

/**
 * Ids of the messages removed from one conversation.
 */
public class GetMessagesRemovedFromConversation {

    private final Observable<MessageEvent> messageEvents;

    public GetMessagesRemovedFromConversation(Observable<MessageEvent> messageEvents) {
        this.messageEvents = messageEvents;
    }

    public Observable<String> execute(String conversationId) {
        // Both tests are applied to each event, so removals from other conversations, such as
        // those DeleteMessages emits, are skipped.
        return messageEvents.filter(event -> event.isFromMessageRemoved() && event.getMessage().belongsTo(conversationId))
                .map(event -> event.getMessage().getId());
    }
}
