package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.HistoryOkEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class RemoveConversationRemotePageWhenHistoryArrives implements Startable {
    private final ConversationStateRepository conversationStateRepository;
    private final Observable<HistoryOkEvent> historyOkEvents;

    public RemoveConversationRemotePageWhenHistoryArrives(ConversationStateRepository conversationStateRepository,
                                                          Observable<HistoryOkEvent> historyOkEvents) {
        this.conversationStateRepository = conversationStateRepository;
        this.historyOkEvents = historyOkEvents;
    }

    private void removeRemotePage(HistoryOkEvent historyOkEvent) {
        conversationStateRepository.removeRemotePage(historyOkEvent.getConversationId(), historyOkEvent.getTrackingId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void start() {
        historyOkEvents
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe((Consumer<HistoryOkEvent>) this::removeRemotePage);
    }
}
