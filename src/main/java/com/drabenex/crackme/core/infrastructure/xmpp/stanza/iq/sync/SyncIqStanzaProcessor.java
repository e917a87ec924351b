package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import h.b.j.a_2;
import h.b.o_2;

import org.jivesoftware.smack.filter.StanzaFilter;

public class SyncIqStanzaProcessor extends IqStanzaProcessor<SyncIQ> {

    public SyncIqStanzaProcessor(IQSender iqSender) {
        super(iqSender);
    }


    @Override
    public StanzaFilter getFilter() {
        return new SyncIQFilter();
    }

    private a_2<SyncIQ> subject = a_2.k();

    /**
     * Every caller gets the same subject object.
     */
    public o_2<SyncIQ> observe() {
        return subject;
    }

    @Override
    protected void process(SyncIQ packet) {
        // Each SyncIQ that passes SyncIQFilter is handed to subject here.
        subject.a(packet);
    }
}
