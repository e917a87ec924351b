package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import com.annimon.stream.Optional;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

public class FindLastMessageAndSaveInRepositoryWhenNewConversationComes implements Startable {

    private final ConversationRepository conversationRepository;
    private final Observable<ConversationEvent> conversationEvents;
    private final MessageRepository messageRepository;
    private PublishSubject<ConversationEvent> conversationUpdates;
    private ConversationXmppService conversationXmppService;

    public FindLastMessageAndSaveInRepositoryWhenNewConversationComes(ConversationRepository conversationRepository,
                                                                      Observable<ConversationEvent> conversationEvents,
                                                                      MessageRepository messageRepository,
                                                                      PublishSubject<ConversationEvent> conversationUpdates,
                                                                      ConversationXmppService conversationXmppService) {
        this.conversationRepository = conversationRepository;
        this.conversationEvents = conversationEvents;
        this.messageRepository = messageRepository;
        this.conversationUpdates = conversationUpdates;
        this.conversationXmppService = conversationXmppService;
    }

    @Override
    public void start() {
        conversationEvents
                .subscribeOn(Schedulers.io())
                .filter((Predicate<ConversationEvent>) ConversationEvent::isNewConversation)
                .map(ConversationEvent::getConversation)
                .filter((Predicate<Optional>) Optional::isPresent)
                .map(Optional::get)
                .subscribe((Consumer<Conversation>) this::saveLastMessageAndUnread)
        ;
    }

    private void saveLastMessageAndUnread(final Conversation conversation) {

        Single<Long> size = messageRepository.size(conversation.getId());

        size
                .filter((Predicate<Long>) l -> l > 0)
                .subscribeOn(Schedulers.io())
                .subscribe(l -> {
                    messageRepository.findLastByConversationId(conversation.getId())
                            .flatMapSingle(lastMessage -> {
                                conversation.setLastMessage(Optional.ofNullable(lastMessage));
                                return messageRepository.findUnreadMessagesSizeByConversationId(conversation.getId());
                            })
                            .subscribeOn(Schedulers.io())
                            .subscribe(unread -> {
                                conversation.incrementUnread(unread);
                                saveConversation(conversation);
                            });
                });

        size
                .filter((Predicate<Long>) l -> l == 0L)
                .subscribeOn(Schedulers.io())
                .subscribe(l -> {
                    saveConversation(conversation);
                });
    }

    private void saveConversation(Conversation conversation) {
        conversationRepository.put(conversation);
        conversationXmppService.removeConversationIqInProgressFor(conversation.getRemoteId());
        conversationUpdates.onNext(ConversationEvent.buildAsUpdatedFromNewMessage(conversation));
    }
}
