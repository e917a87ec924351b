/*
 * Narrows the conversation event stream to paused events. Each matching event is passed on whole,
 * and every subscriber to the result gets its own filtered view.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import io.reactivex.Observable;

public class GetConversationUpdatesFromPausedState {

    private final Observable<ConversationEvent> conversationEvents;

    public GetConversationUpdatesFromPausedState(
            final Observable<ConversationEvent> conversationEvents) {
        this.conversationEvents = conversationEvents;
    }

    public Observable<ConversationEvent> execute() {
        return conversationEvents.filter(ConversationEvent::isFromPaused);
    }

}
