package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.utils.StringUtils;

import h.b.i.b_2;

public class GetNextRemotePage {

    private final ConversationXmppService conversationXmppService;
    private final ConversationStateRepository conversationStateRepository;

    public GetNextRemotePage(final ConversationXmppService conversationXmppService,
                             final ConversationStateRepository conversationStateRepository) {
        this.conversationXmppService = conversationXmppService;
        this.conversationStateRepository = conversationStateRepository;
    }

    public void execute(final String conversationId) {
        conversationStateRepository
                .findNextRemotePage(conversationId)
                .a(page -> !conversationXmppService.conversationRemotePageIqIsInProgressFor(page.getConversationId(), page.getHeadTimestamp(), page.getTailTimestamp()))
                .b(page -> {
                    // A fresh tracking id per request is stored for the page before the history
                    // request is sent. retrieveHistory takes tail before head, the reverse of the
                    // in-progress check.
                    final String trackingId = StringUtils.nextUUID();
                    conversationStateRepository.updateTrackingIdForRemotePage(page, trackingId).b(b_2.b()).a(b_2.b()).c();
                    conversationXmppService.retrieveHistory(conversationId, page.getTailTimestamp(), page.getHeadTimestamp(), trackingId);
                });
    }

}
