/*
 * Pairs a stanza with a StanzaEventType so that subscribers can branch on the kind of event
 * through the is-checks. Normal, message and history-ok events carry a stanza. A sync-ok event
 * carries none, so getStanza returns null for it.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza;

import org.jivesoftware.smack.packet.Stanza;

public class StanzaEvent {

	private StanzaEventType type;
    private Stanza stanza;

    private StanzaEvent(Stanza stanza, StanzaEventType type) {
        this.stanza = stanza;
        this.type = type;
    }

    /**
     * Used only by fromSyncOk, and it leaves stanza null.
     */
    private StanzaEvent(StanzaEventType type) {
    	this.type = type;
	}

	public static StanzaEvent fromHistoryOk(Stanza stanza) {
        return new StanzaEvent(stanza, StanzaEventType.HISTORY_OK);
    }

    public static StanzaEvent fromMessage(Stanza stanza) {
        return new StanzaEvent(stanza, StanzaEventType.MESSAGE);
    }

    public static StanzaEvent fromNormal(Stanza stanza) {
        return new StanzaEvent(stanza, StanzaEventType.NORMAL);
    }

	public static StanzaEvent fromSyncOk() {
		return new StanzaEvent(StanzaEventType.SYNC_OK);
	}

    public Stanza getStanza() {
        return stanza;
    }

    public boolean isHistoryOk() {
        return StanzaEventType.HISTORY_OK.equals(type);
    }

    public boolean isMessage() {
        return StanzaEventType.MESSAGE.equals(type);
    }

    public boolean isNormal() {
        return StanzaEventType.NORMAL.equals(type);
    }

	public boolean isSyncOk() {
		return StanzaEventType.SYNC_OK.equals(type);
	}

    @Override
    public String toString() {
        // Only the type is printed, not the stanza.
        return "StanzaEvent{" + ", type=" + type + "}";
    }
}
