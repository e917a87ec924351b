/*
 * Holds the contacts parsed from a users reply. Each Contact is a plain set of fields filled in by
 * ContactIQProvider and copied into the domain Contact by SmackContactXmppService.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import org.jivesoftware.smack.packet.IQ;

/**
 * Contact reply; ContactIQProvider builds it from the userQuery element in the drabenex:iq:users
 * namespace.
 */
public class ResultContactIQ extends IQ {

	public static final String RECEPTION_TAG = "userQuery";
	public static final String EXTENSION = "drabenex:iq:users";
	/**
	 * Public and mutable; it is an empty array when the reply listed no users.
	 */
	public Contact[] contacts;

	/**
	 * Package-private, so only classes in this package create these objects.
	 */
	ResultContactIQ(final Contact... contacts) {
		super(RECEPTION_TAG, EXTENSION);
		this.contacts = contacts;
		this.setType(Type.set);
	}

	@Override
	protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder iqChildElementXmlStringBuilder) {
		// Writes no child content, so the contacts exist only on the parsed object.
		return iqChildElementXmlStringBuilder;
	}

	public static class Contact {
		public String userId;
		public String userName;
		public String socialName;
		public String facebookId;
		public String photoUrl;
		/**
		 * Stays 0 when lastActivity is missing or empty.
		 */
		public long lastActivity;
		/**
		 * Each boolean stays false when its child is absent, and it is also false when the text is
		 * not true.
		 */
		public boolean isFavorite;
		public boolean isBlocked;
		public boolean hasCrackMe;
		public boolean showsFacebookPicture;

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("Contact{");
			sb.append("userId='").append(userId).append('\'');
			sb.append(", userName='").append(userName).append('\'');
			sb.append(", socialName='").append(socialName).append('\'');
			sb.append(", facebookId='").append(facebookId).append('\'');
			sb.append(", photoUrl='").append(photoUrl).append('\'');
			sb.append(", lastActivity=").append(lastActivity);
			sb.append(", isFavorite=").append(isFavorite);
			sb.append(", isBlocked=").append(isBlocked);
			sb.append(", hasCrackMe=").append(hasCrackMe);
			sb.append(", showsFacebookPicture=").append(showsFacebookPicture);
			sb.append('}');
			return sb.toString();
		}
	}
}
