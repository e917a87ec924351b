package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class RetrieveConversationWhenMessageIsOrphan implements Startable {

    private final Observable<MessageEvent> messageEvents;
    private final ConversationRepository conversationRepository;
    private final ConversationXmppService conversationXmppService;

    public RetrieveConversationWhenMessageIsOrphan(Observable<MessageEvent> messageEvents,
                                                   ConversationRepository conversationRepository,
                                                   ConversationXmppService conversationXmppService) {
        this.messageEvents = messageEvents;
        this.conversationRepository = conversationRepository;
        this.conversationXmppService = conversationXmppService;
    }

    @Override
    public void start() {
        messageEvents.subscribeOn(Schedulers.io())
                .map(event -> event.getMessage().getConversationId())
                .subscribe((Consumer<String>) this::retrieveIfOrphan, (Consumer<Throwable>) Throwable::printStackTrace);
    }

    private void retrieveIfOrphan(String conversationId) {
        conversationRepository.exists(conversationId)
                .filter((Predicate<Boolean>) exists -> !exists && !conversationXmppService.conversationIqIsInProgressFor(conversationId))
                .subscribe(exists -> {
                    conversationXmppService.retrieveConversation(conversationId);
                });
    }
}
