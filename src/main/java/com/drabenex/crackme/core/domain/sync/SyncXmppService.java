/*
 * Asks for a sync over XMPP from a given last date; also a Startable.
 */
package com.drabenex.crackme.core.domain.sync;

import com.drabenex.crackme.core.utils.Startable;

public interface SyncXmppService extends Startable {
    void sendSync(long lastDate);
}
