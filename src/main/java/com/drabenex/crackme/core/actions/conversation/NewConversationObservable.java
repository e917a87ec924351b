/*
 * Emits the conversation carried by each new-conversation event on the stream. New-conversation
 * events whose conversation is absent are dropped, so the output can have fewer items than
 * matching events.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import com.annimon.stream.Optional;

import io.reactivex.Observable;

public class NewConversationObservable {

    private final Observable<ConversationEvent> conversationEvents;

    public NewConversationObservable(final Observable<ConversationEvent> events) {
        this.conversationEvents = events;
    }

    public Observable<Conversation> execute() {
        return conversationEvents
                .filter(ConversationEvent::isNewConversation)
                .map(ConversationEvent::getConversation)
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

}
