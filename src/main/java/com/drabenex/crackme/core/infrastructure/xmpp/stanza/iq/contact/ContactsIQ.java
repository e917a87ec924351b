/*
 * Builds the get IQ that asks the server for users by id. forQuery stores the ids, and the child
 * builder writes them, joined by commas, into one id element inside query. Example: ids a and b
 * give <id>a,b</id>.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import org.jivesoftware.smack.packet.IQ;

public class ContactsIQ extends IQ {

	public static final String XMPP_EXTENSION_IQ_USERS = "drabenex:iq:users";
	public static final String GET_TAG = "query";

	private String[] userIds;

	private ContactsIQ() {
		super(GET_TAG, XMPP_EXTENSION_IQ_USERS);
		// forQuery, the only way to create one, replaces this type with get.
		setType(Type.set);
	}

	public static ContactsIQ forQuery(String... userIds) {
		final ContactsIQ out = new ContactsIQ();
		out.userIds = userIds;
		out.setType(Type.get);
		return out;
	}

	@Override
	protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
		xml.rightAngleBracket();
		xml.element("id", Stream.of(userIds).collect(Collectors.joining(",")));
		return xml;
	}
}
