package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.actions.conversation.GetNextRemotePage;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.conversation.RemoteConversationPage;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;
import com.drabenex.crackme.core.utils.StringUtils;

import h.b.d.e_2;
import h.b.i.b_2;
import h.b.o_2;

public class RetrieveConversationRemotePageWhenHistoryArrives implements Startable {

    private final MessageRepository messageRepository;
    private final o_2<RemoteConversationPage> remotePages;
    private final GetNextRemotePage getNextRemotePage;
    private final ConversationStateRepository conversationStateRepository;
    private final ConversationXmppService conversationXmppService;

    public RetrieveConversationRemotePageWhenHistoryArrives(MessageRepository messageRepository,
                                                            o_2<RemoteConversationPage> remotePages,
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
                .b(localMessages -> {
                    if (localMessages > 1 && localMessages < Configuration.getPageSize() * Configuration.getMinLocalPagesSize()) {
                        String trackingId = StringUtils.nextUUID();
                        remoteConversationPage.setTrackingId(trackingId);
                        conversationStateRepository.addConversationNextRemotePage(remoteConversationPage).b(b_2.b()).a(b_2.b()).c();
                        conversationXmppService.retrieveHistory(remoteConversationPage.getConversationId(),
                                remoteConversationPage.getTailTimestamp(),
                                remoteConversationPage.getHeadTimestamp(), trackingId);
                    } else {
                        conversationStateRepository.addConversationNextRemotePage(remoteConversationPage).b(b_2.b()).a(b_2.b()).c();
                    }
                });
    }

    @Override
    public void start() {
        remotePages
                .b(b_2.b())
                .b((e_2<RemoteConversationPage>) this::retrieveNextPage);
    }
}
