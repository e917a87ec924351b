package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.events.CoreEvents;
import com.drabenex.crackme.core.events.params.SyncOkEventParams;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class TrackEventWhenSyncFinished implements Startable {

    private final Observable<String> syncFinishedEvents;
    private CoreEvents coreEvents;

    public TrackEventWhenSyncFinished(Observable<String> syncFinishedEvents, CoreEvents coreEvents) {
        this.syncFinishedEvents = syncFinishedEvents;
        this.coreEvents = coreEvents;
    }

    private void trackSyncOk(String e) {
        coreEvents.onSyncOk(SyncOkEventParams.getSyncOkEventParams(Configuration.getSyncLastDate()));
    }

    @Override
    public void start() {
        syncFinishedEvents
                .filter((Predicate<String>) e -> "sync_finished".equals(e))
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<String>) e -> trackSyncOk(e));
    }
}
