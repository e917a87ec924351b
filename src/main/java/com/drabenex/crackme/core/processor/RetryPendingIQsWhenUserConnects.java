package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class RetryPendingIQsWhenUserConnects implements Startable {
    private final IQSender iqSender;
    private final Observable<String> syncFinishedEvents;

    public RetryPendingIQsWhenUserConnects(IQSender iqSender, Observable<String> syncFinishedEvents) {
        this.iqSender = iqSender;
        this.syncFinishedEvents = syncFinishedEvents;
    }

    @Override
    public void start() {
        syncFinishedEvents.subscribeOn(Schedulers.io())
                .filter((Predicate<String>) e -> "sync_finished".equals(e))
                .subscribe((Consumer<String>) e -> retryPendingIQs());
    }

    private void retryPendingIQs() {
        iqSender.retry();
    }
}
