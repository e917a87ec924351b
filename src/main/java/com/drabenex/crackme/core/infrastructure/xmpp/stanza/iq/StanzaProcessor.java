/*
 * A Smack stanza listener that also supplies the filter it is registered with.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaFilter;

public interface StanzaProcessor extends StanzaListener {
    StanzaFilter getFilter();
}
