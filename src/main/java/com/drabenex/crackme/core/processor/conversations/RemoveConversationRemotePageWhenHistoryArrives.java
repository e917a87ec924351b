package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.HistoryOkEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.i.b_2;
import h.b.o_2;

public class RemoveConversationRemotePageWhenHistoryArrives implements Startable {
    private final ConversationStateRepository conversationStateRepository;
    private final o_2<HistoryOkEvent> historyOkEvents;

    public RemoveConversationRemotePageWhenHistoryArrives(ConversationStateRepository conversationStateRepository,
                                                          o_2<HistoryOkEvent> historyOkEvents) {
        this.conversationStateRepository = conversationStateRepository;
        this.historyOkEvents = historyOkEvents;
    }

    private void removeRemotePage(HistoryOkEvent historyOkEvent) {
        conversationStateRepository.removeRemotePage(historyOkEvent.getConversationId(), historyOkEvent.getTrackingId())
                .b(b_2.b())
                .a(b_2.b())
                .c();
    }

    @Override
    public void start() {
        historyOkEvents
                .b(b_2.b())
                .a(b_2.b())
                .b((e_2<HistoryOkEvent>) this::removeRemotePage);
    }
}
