/*
 * Lets callers start the contact service and ask the server about one or more users by id.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import com.drabenex.crackme.core.utils.Startable;

public interface ContactXmppService extends Startable {

	void find(String... usersId);

}
