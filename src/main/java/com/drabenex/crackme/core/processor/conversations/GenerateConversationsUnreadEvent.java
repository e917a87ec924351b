package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationUnreadRepository;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.j.a_2;

import java.util.Collection;

public class GenerateConversationsUnreadEvent implements Startable {

    private final ConversationUnreadRepository unreadRepository;
    private final a_2<ConversationEvent> conversationEvents;

    public GenerateConversationsUnreadEvent(ConversationUnreadRepository unreadRepository,
                                            a_2<ConversationEvent> conversationEvents) {

        this.unreadRepository = unreadRepository;
        this.conversationEvents = conversationEvents;
    }

    private void removeUnreadFor(String conversationId) {
        unreadRepository.remove(conversationId);
        refreshUnreadCount();
    }

    private void updateUnreadFor(ConversationEvent event) {
        event.getConversation().b(conversation -> {
            if (conversation.getUnreadMessages() > 0) {
                unreadRepository.put(conversation.getId());
            } else {
                unreadRepository.remove(conversation.getId());
            }
            refreshUnreadCount();
        });
    }

    @Override
    public void start() {
        conversationEvents
                .a((h_2<ConversationEvent>) this::isUnreadRelevant)
                .a(b_2.a())
                .b((e_2<ConversationEvent>) this::updateUnreadFor);

        conversationEvents
                .a((h_2<ConversationEvent>) ConversationEvent::isFromConversationRemoved)
                .f(ConversationEvent::getConversationId)
                .a(b_2.a())
                .b((e_2<String>) this::removeUnreadFor);
    }

    private void refreshUnreadCount() {
        unreadRepository.findAll()
                .c(Collection::size)
                .b(size -> conversationEvents.a(ConversationEvent.buildUnreadConversationsUpdate(size.intValue())));
    }

    private boolean isUnreadRelevant(ConversationEvent conversationEvent) {
        return conversationEvent.isFromNewBadge() || conversationEvent.isFromNewMessage() || conversationEvent.isFromConversationRead();
    }
}
