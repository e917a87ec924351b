/*
 * For each badge, on the io scheduler, the conversation named by the badge is loaded and its
 * unread count is overwritten with the badge's value. The conversation is then stored and a
 * new-badge event is emitted. Unlike the ack-driven recount, this writes and emits even when the
 * count is unchanged, and it trusts the badge's number instead of counting stored messages.
 */
package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.ack.Badge;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Takes the server's unread count of a conversation as the conversation's badge.
 */
public class UpdateConversationWhenBadgeArrives implements Startable {

    private final Observable<Badge> badges;
    private final ConversationRepository conversationRepository;
    private final PublishSubject<ConversationEvent> conversationEvents;
    private final Observable<String> syncFinishedEvents;

    public UpdateConversationWhenBadgeArrives(Observable<Badge> badges, ConversationRepository conversationRepository,
                                              PublishSubject<ConversationEvent> conversationEvents, Observable<String> syncFinishedEvents) {
        this.badges = badges;
        this.conversationRepository = conversationRepository;
        this.conversationEvents = conversationEvents;
        this.syncFinishedEvents = syncFinishedEvents;
    }

    @Override
    public void start() {
        // Each badge starts its own lookup with its own error consumer, so a failed lookup is
        // printed and later badges are still handled.
        badges.observeOn(Schedulers.io())
                .subscribe(badge -> conversationRepository.find(badge.getConversationId()).subscribe(conversation -> {
                    // The conversation is put before onNext, so a listener that reads the
                    // repository when the event arrives meets the badge's count.
                    conversation.setUnreadMessages(badge.getUnread());
                    conversationRepository.put(conversation);
                    conversationEvents.onNext(ConversationEvent.buildFromNewBadge(conversation));
                }, Throwable::printStackTrace), Throwable::printStackTrace);
    }
}
