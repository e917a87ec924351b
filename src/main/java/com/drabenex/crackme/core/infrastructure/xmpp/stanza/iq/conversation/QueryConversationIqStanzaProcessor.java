/*
 * Listens for QueryConversationIQ stanzas, but handle does nothing, so matching stanzas reach it
 * and go no further.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import org.jivesoftware.smack.filter.StanzaFilter;

public class QueryConversationIqStanzaProcessor extends IqStanzaProcessor<QueryConversationIQ> {

    public QueryConversationIqStanzaProcessor(IQSender iqSender) {
        super(iqSender);
    }

    @Override
    public StanzaFilter getFilter() {
        // An instanceof test, like the filter classes the other processors use.
        return (StanzaFilter)stanza -> stanza instanceof QueryConversationIQ;
    }

    @Override
    protected void handle(QueryConversationIQ iq) {
        //NOOP
    }

}
