package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.o_2;

public class RetryPendingIQsWhenUserConnects implements Startable {
    private final IQSender iqSender;
    private final o_2<String> syncFinishedEvents;

    public RetryPendingIQsWhenUserConnects(IQSender iqSender, o_2<String> syncFinishedEvents) {
        this.iqSender = iqSender;
        this.syncFinishedEvents = syncFinishedEvents;
    }

    @Override
    public void start() {
        syncFinishedEvents.b(b_2.b())
                .a((h_2<String>) e -> "sync_finished".equals(e))
                .b((e_2<String>) e -> retryPendingIQs());
    }

    private void retryPendingIQs() {
        iqSender.retry();
    }
}
