package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.event.Event;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class DeleteConversationWhenAnEventArrives implements Startable {

    private final Observable<Event> events;
    private final PublishSubject<ConversationEvent> conversationEvents;
    private final ConversationRepository conversationRepository;
    private final MessageRepository messageRepository;

    public DeleteConversationWhenAnEventArrives(Observable<Event> events,
                                                PublishSubject<ConversationEvent> conversationEvents,
                                                ConversationRepository conversationRepository,
                                                MessageRepository messageRepository) {

        this.events = events;
        this.conversationEvents = conversationEvents;
        this.conversationRepository = conversationRepository;
        this.messageRepository = messageRepository;
    }

    private void deleteConversation(Event event) {
        String conversationId = event.getExtra("event_conversation_id");

        messageRepository.deleteAllFor(conversationId);
        conversationRepository.remove(conversationId);

        conversationEvents.onNext(ConversationEvent.buildConversationRemoved(conversationId));
    }

    @Override
    public void start() {
        events.subscribeOn(Schedulers.io())
                .filter((Predicate<Event>) Event::isFromDeleteConversation)
                .subscribe((Consumer<Event>) this::deleteConversation);
    }
}
