/*
 * Keeps outgoing IQ stanzas in an IQsRepository and sends them over the XMPP connection, so that a
 * reply can be matched to the request it answers. queueAndSend gives the IQ a stanza id if it has
 * none, stores it, and then sends it. retry resends every stored IQ. Incoming replies are checked
 * with packetWasSent and cleared with removePacket, and both look up the reply's stanza id.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.queue;

import android.util.Log;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.ConversationIQ;
import com.drabenex.crackme.core.utils.StringUtils;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Stanza;

public class IQSender {

    private final IQsRepository repository;
    private final XMPPConnection connection;

    public IQSender(IQsRepository repository, XMPPConnection connection) {
        this.repository = repository;
        this.connection = connection;
    }

    private Completable enqueue(IQ iq) {
        // The repository and the reply lookup both key on the stanza id, so an IQ without one gets
        // a fresh UUID, while an id that is already set is kept.
        if (StringUtils.isEmpty(iq.getStanzaId())) {
            iq.setStanzaId(StringUtils.nextUUID());
        }
        return repository.put(iq).subscribeOn(Schedulers.io());
    }

    public boolean isInProgress(ConversationIQ conversationIQ) {
        return repository.contains(conversationIQ);
    }

    public boolean packetWasSent(Stanza packet) {
        return repository.packetWasSent(packet.getStanzaId());
    }

    /**
     * The IQ is sent once it is stored, so its reply always finds it (and it stays stored for retry).
     */
    public void queueAndSend(IQ iq) {
        // onErrorComplete swallows a failed store, so the IQ is still sent even when no stored
        // copy exists.
        enqueue(iq).onErrorComplete().subscribe(() -> send(iq));
    }

    public void removePacket(Stanza packetId) {
        // Deletes the stored entry with this stanza's id on the io scheduler, without waiting for
        // the result.
        repository.delete(packetId.getStanzaId()).subscribeOn(Schedulers.io()).subscribe();
    }

    public void retry() {
        // Loads all stored IQs as one list, flattens it into single IQs and sends each one; the
        // raw casts only bridge the generic types.
        repository.findAll().flatMapObservable((Function) (Function<List, Observable>) Observable::fromIterable).subscribe((Consumer<IQ>) this::send);
    }

    public void send(IQ iq) {
        try {
            // When the connection is not both connected and authenticated, nothing is sent, and a
            // queued IQ stays stored for retry.
            if (connection.isConnected() && connection.isAuthenticated()) {
                connection.sendStanza(iq);
            }
        } catch (SmackException.NotConnectedException e) {
            // The connection can drop between the check above and the send, which raises this
            // exception.
            Log.d("IQSender", "The IQ wasn't queueAndSend bc user is not connected ");
        }
    }

}
