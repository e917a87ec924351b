/*
 * Narrows the conversation event stream to composing events. Each matching event is passed on
 * whole rather than reduced to its conversation.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import io.reactivex.Observable;

public class GetConversationUpdatesFromComposingState {

    private final Observable<ConversationEvent> conversationEvents;

    public GetConversationUpdatesFromComposingState(
            final Observable<ConversationEvent> conversationEvents) {
        this.conversationEvents = conversationEvents;
    }

    public Observable<ConversationEvent> execute() {
        return conversationEvents.filter(ConversationEvent::isFromComposing);
    }

}
