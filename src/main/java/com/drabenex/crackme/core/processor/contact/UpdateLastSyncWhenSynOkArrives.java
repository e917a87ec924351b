package com.drabenex.crackme.core.processor.contact;

import com.drabenex.crackme.core.infrastructure.xmpp.SyncRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.h_2;
import h.b.i.b_2;
import h.b.o_2;

public class UpdateLastSyncWhenSynOkArrives implements Startable {
    private final SyncRepository syncRepository;
    private final o_2<StanzaEvent> stanzaEvents;

    public UpdateLastSyncWhenSynOkArrives(SyncRepository syncRepository, o_2<StanzaEvent> stanzaEvents) {
        this.syncRepository = syncRepository;
        this.stanzaEvents = stanzaEvents;
    }

    @Override
    public void start() {
        stanzaEvents
                .a((h_2<StanzaEvent>) StanzaEvent::isSyncOk)
                .b(b_2.b())
                .c(event -> syncRepository.clearLastSync())
                .c();
    }
}
