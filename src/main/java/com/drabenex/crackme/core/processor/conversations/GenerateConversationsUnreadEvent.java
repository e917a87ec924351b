package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationUnreadRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;

public class GenerateConversationsUnreadEvent implements Startable {

    private final ConversationUnreadRepository unreadRepository;
    private final PublishSubject<ConversationEvent> conversationEvents;

    public GenerateConversationsUnreadEvent(ConversationUnreadRepository unreadRepository,
                                            PublishSubject<ConversationEvent> conversationEvents) {

        this.unreadRepository = unreadRepository;
        this.conversationEvents = conversationEvents;
    }

    private void removeUnreadFor(String conversationId) {
        unreadRepository.remove(conversationId);
        refreshUnreadCount();
    }

    private void updateUnreadFor(ConversationEvent event) {
        event.getConversation().ifPresent(conversation -> {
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
                .filter((Predicate<ConversationEvent>) this::isUnreadRelevant)
                .observeOn(Schedulers.computation())
                .subscribe((Consumer<ConversationEvent>) this::updateUnreadFor);

        conversationEvents
                .filter((Predicate<ConversationEvent>) ConversationEvent::isFromConversationRemoved)
                .map(ConversationEvent::getConversationId)
                .observeOn(Schedulers.computation())
                .subscribe((Consumer<String>) this::removeUnreadFor);
    }

    private void refreshUnreadCount() {
        unreadRepository.findAll()
                .map(Collection::size)
                .subscribe(size -> conversationEvents.onNext(ConversationEvent.buildUnreadConversationsUpdate(size.intValue())));
    }

    private boolean isUnreadRelevant(ConversationEvent conversationEvent) {
        return conversationEvent.isFromNewBadge() || conversationEvent.isFromNewMessage() || conversationEvent.isFromConversationRead();
    }
}
