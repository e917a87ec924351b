/*
 * Emits the updated conversation from events that signal a new message or a conversation being
 * read. Any such event that carries no conversation is skipped.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import com.annimon.stream.Optional;

import io.reactivex.Observable;

public class GetUpdateConversationFromMessageEvents {

    private final Observable<ConversationEvent> conversationEvents;

    public GetUpdateConversationFromMessageEvents(final Observable<ConversationEvent> events) {
        this.conversationEvents = events;
    }

    /**
     * An event qualifies when either flag is set. All other event kinds are filtered out before
     * the conversation is extracted.
     */
    private boolean isUpdatingEvent(final ConversationEvent conversationEvent) {
        return conversationEvent.isFromNewMessage() || conversationEvent.isFromConversationRead();
    }

    public Observable<Conversation> execute() {
        return conversationEvents
                .filter(this::isUpdatingEvent)
                .map(ConversationEvent::getConversation)
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

}
