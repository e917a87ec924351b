/*
 * Sends chat messages over XMPP and is also a Startable.
 */
package com.drabenex.crackme.core.domain.message;

import com.drabenex.crackme.core.utils.Startable;

public interface MessageXmppService extends Startable {

    void sendMessage(CrackMessage message);
}
