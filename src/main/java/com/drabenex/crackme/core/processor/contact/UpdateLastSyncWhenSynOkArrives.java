package com.drabenex.crackme.core.processor.contact;

import com.drabenex.crackme.core.infrastructure.xmpp.SyncRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class UpdateLastSyncWhenSynOkArrives implements Startable {
    private final SyncRepository syncRepository;
    private final Observable<StanzaEvent> stanzaEvents;

    public UpdateLastSyncWhenSynOkArrives(SyncRepository syncRepository, Observable<StanzaEvent> stanzaEvents) {
        this.syncRepository = syncRepository;
        this.stanzaEvents = stanzaEvents;
    }

    @Override
    public void start() {
        stanzaEvents
                .filter((Predicate<StanzaEvent>) StanzaEvent::isSyncOk)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(event -> syncRepository.clearLastSync())
                .subscribe();
    }
}
