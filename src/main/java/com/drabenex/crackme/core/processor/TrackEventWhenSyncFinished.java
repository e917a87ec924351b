package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.events.CoreEvents;
import com.drabenex.crackme.core.events.params.SyncOkEventParams;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.o_2;

public class TrackEventWhenSyncFinished implements Startable {

    private final o_2<String> syncFinishedEvents;
    private CoreEvents coreEvents;

    public TrackEventWhenSyncFinished(o_2<String> syncFinishedEvents, CoreEvents coreEvents) {
        this.syncFinishedEvents = syncFinishedEvents;
        this.coreEvents = coreEvents;
    }

    private void trackSyncOk(String e) {
        coreEvents.onSyncOk(SyncOkEventParams.getSyncOkEventParams(Configuration.getSyncLastDate()));
    }

    @Override
    public void start() {
        syncFinishedEvents
                .a((h_2<String>) e -> "sync_finished".equals(e))
                .b(b_2.b())
                .b((e_2<String>) e -> trackSyncOk(e));
    }
}
