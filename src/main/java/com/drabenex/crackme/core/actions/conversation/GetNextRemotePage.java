/*
 * Requests the next page of a conversation's server history when the state repository has one
 * pending and no request for that page's range is already in progress. Each request gets a new
 * tracking id. The id is stored on the page in the background while the history request carrying
 * it is sent.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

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
                .filter(page -> !conversationXmppService.conversationRemotePageIqIsInProgressFor(page.getConversationId(), page.getHeadTimestamp(), page.getTailTimestamp()))
                .subscribe(page -> {
                    final String trackingId = StringUtils.nextUUID();
                    // The tracking id update runs on the io scheduler and is not awaited, so it
                    // may finish after retrieveHistory has been called.
                    conversationStateRepository.updateTrackingIdForRemotePage(page, trackingId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
                    // retrieveHistory receives the tail timestamp before the head one, the reverse
                    // of the order used in the in-progress check above.
                    conversationXmppService.retrieveHistory(conversationId, page.getTailTimestamp(), page.getHeadTimestamp(), trackingId);
                });
    }

}
