package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.List;

public class SendConversationUnreadEventWhenSyncFinished implements Startable {

    private final PublishSubject<ConversationEvent> conversationEvents;
    private final ConversationRepository conversationRepository;
    private final Observable<String> syncFinishedEvents;

    public SendConversationUnreadEventWhenSyncFinished(PublishSubject<ConversationEvent> conversationEvents,
                                                       ConversationRepository conversationRepository,
                                                       Observable<String> syncFinishedEvents) {

        this.conversationEvents = conversationEvents;
        this.conversationRepository = conversationRepository;
        this.syncFinishedEvents = syncFinishedEvents;
    }

    private void sendUnreadEvents(String s) {
        conversationRepository.findAll()
                .toObservable()
                .flatMap((Function) (Function<List, Observable>) Observable::fromIterable)
                .filter((Predicate<Conversation>) conversation -> conversation.getUnreadMessages() > 0)
                .subscribe((Consumer<Conversation>) conversation -> {
                    ConversationEvent conversationEvent = ConversationEvent.buildConversationReadEvent(conversation);
                    conversationEvents.onNext(conversationEvent);
                });
    }

    @Override
    public void start() {
        syncFinishedEvents
                .filter((Predicate<String>) e -> "sync_finished".equals(e))
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<String>) this::sendUnreadEvents);
    }
}
