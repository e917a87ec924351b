/*
 * Turns the conversation event stream into a stream of conversation ids. It keeps only events
 * flagged as conversation removals and drops every other kind.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import io.reactivex.Observable;

public class GetConversationRemoved {

    private final Observable<ConversationEvent> conversationEvents;

    public GetConversationRemoved(final Observable<ConversationEvent> conversationEvents) {
        this.conversationEvents = conversationEvents;
    }

    public Observable<String> execute() {
        return conversationEvents
                .filter(ConversationEvent::isFromConversationRemoved)
                .map(ConversationEvent::getConversationId);
    }

}
