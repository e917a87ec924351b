package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.actions.conversation.GetNextRemotePage;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.conversation.RemoteConversationPage;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;
import com.drabenex.crackme.core.utils.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class RetrieveConversationRemotePageWhenHistoryArrives implements Startable {

    private final MessageRepository messageRepository;
    private final Observable<RemoteConversationPage> remotePages;
    private final GetNextRemotePage getNextRemotePage;
    private final ConversationStateRepository conversationStateRepository;
    private final ConversationXmppService conversationXmppService;

    public RetrieveConversationRemotePageWhenHistoryArrives(MessageRepository messageRepository,
                                                            Observable<RemoteConversationPage> remotePages,
                                                            GetNextRemotePage getNextRemotePage,
                                                            ConversationStateRepository conversationStateRepository,
                                                            ConversationXmppService conversationXmppService) {
        this.messageRepository = messageRepository;
        this.remotePages = remotePages;
        this.getNextRemotePage = getNextRemotePage;
        this.conversationStateRepository = conversationStateRepository;
        this.conversationXmppService = conversationXmppService;
    }

    private void retrieveNextPage(RemoteConversationPage remoteConversationPage) {
        if (conversationXmppService
                .conversationRemotePageIqIsInProgressFor(remoteConversationPage.getConversationId(),
                        remoteConversationPage.getHeadTimestamp(),
                        remoteConversationPage.getTailTimestamp())) {
            return;
        }

        messageRepository.size(remoteConversationPage.getConversationId())
                .subscribe(localMessages -> {
                    if (localMessages > 1 && localMessages < Configuration.getPageSize() * Configuration.getMinLocalPagesSize()) {
                        String trackingId = StringUtils.nextUUID();
                        remoteConversationPage.setTrackingId(trackingId);
                        conversationStateRepository.addConversationNextRemotePage(remoteConversationPage).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
                        conversationXmppService.retrieveHistory(remoteConversationPage.getConversationId(),
                                remoteConversationPage.getTailTimestamp(),
                                remoteConversationPage.getHeadTimestamp(), trackingId);
                    } else {
                        conversationStateRepository.addConversationNextRemotePage(remoteConversationPage).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
                    }
                });
    }

    @Override
    public void start() {
        remotePages
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<RemoteConversationPage>) this::retrieveNextPage);
    }
}
