package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.actions.connection.event.ConnectionEvent;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.sync.SyncXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.SyncRepository;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.o_2;

public class SendSyncWhenUserIsAuthenticated implements Startable {

    private final SyncXmppService syncXmppService;
    private final MessageRepository messageRepository;
    private final o_2<ConnectionEvent> connectionEvents;
    private final SyncRepository syncRepository;

    public SendSyncWhenUserIsAuthenticated(SyncXmppService syncXmppService, MessageRepository messageRepository,
                                           o_2<ConnectionEvent> connectionEvents, SyncRepository syncRepository) {
        this.syncXmppService = syncXmppService;
        this.messageRepository = messageRepository;
        this.connectionEvents = connectionEvents;
        this.syncRepository = syncRepository;
    }

    private boolean isAuthenticatedOrReconnected(ConnectionEvent connectionEvent) {
        return connectionEvent.isAuthenticated() || connectionEvent.isReconnected();
    }

    @Override
    public void start() {
        connectionEvents
                .b(b_2.b())
                .a(b_2.b())
                .a((h_2<ConnectionEvent>) this::isAuthenticatedOrReconnected)
                .a((e_2<ConnectionEvent>) ok -> sendSyncFromLastMessage(), (e_2<Throwable>) Throwable::printStackTrace);
    }

    private void sendSyncFromLastMessage() {
        messageRepository.findLastSentOrReceivedMessage()
                .b(b_2.b())
                .a(b_2.b())
                .c(CrackMessage::getUpdatedAt)
                .a(Long.valueOf(0L))
                .b(syncRepository::getLastSync)
                .b(lastSync -> {
                    syncRepository.setLastSync(lastSync).c();
                    syncXmppService.sendSync(lastSync);
                });
    }
}
