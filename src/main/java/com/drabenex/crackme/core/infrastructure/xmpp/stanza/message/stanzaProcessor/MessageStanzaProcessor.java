package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.stanzaProcessor;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.StanzaProcessor;

import io.reactivex.subjects.PublishSubject;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public class MessageStanzaProcessor implements StanzaProcessor {

    private final PublishSubject<StanzaEvent> stanzaEvents;

    public MessageStanzaProcessor(PublishSubject<StanzaEvent> stanzaEvents) {
        this.stanzaEvents = stanzaEvents;
    }

    @Override
    public StanzaFilter getFilter() {
        return MessageTypeFilter.CHAT;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        stanzaEvents.onNext(StanzaEvent.fromMessage(packet));
    }
}
