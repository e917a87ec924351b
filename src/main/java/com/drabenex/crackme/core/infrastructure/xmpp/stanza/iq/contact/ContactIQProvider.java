/*
 * Parses the contact reply into a ResultContactIQ. parse walks the children of the reply element,
 * hands each user element to parseContact, and stops at the first end tag it meets. parseContact
 * reads the id attribute and the known child fields through readValue, and skips unknown children
 * with skipElement.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import com.annimon.stream.function.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ContactIQProvider extends IQProvider<ResultContactIQ> {

	/**
	 * Any end tag ends the loop; since parseContact consumes each user element up to its own end
	 * tag, the first end tag seen here is the reply element's. Other child elements are not
	 * skipped.
	 */
	@Override
	public ResultContactIQ parse(XmlPullParser parser, final int eventType) throws XmlPullParserException, IOException, SmackException {
		List<ResultContactIQ.Contact> contacts = new ArrayList<>();

		boolean isTheEnd = false;
		while (!isTheEnd) {
			final int tag = parser.next();

			switch (tag) {
				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();

					if ("user".equals(tagName)) {
						final ResultContactIQ.Contact contact = parseContact(parser);
						contacts.add(contact);
					}
					break;
				case XmlPullParser.END_TAG:
					isTheEnd = true;
			}
		}
		ResultContactIQ.Contact[] result = new ResultContactIQ.Contact[contacts.size()];
		// A reply with no user elements gives an empty array, not null.
		return new ResultContactIQ(contacts.toArray(result));
	}

	private ResultContactIQ.Contact parseContact(XmlPullParser parser) throws XmlPullParserException, IOException {
		ResultContactIQ.Contact contact = new ResultContactIQ.Contact();
		// getAttributeValue returns null when the id attribute is missing.
		contact.userId = parser.getAttributeValue("", "id");
		int tag = parser.next();
		// Each pass starts on a child's start tag, and the loop ends on the user element's end
		// tag.
		while (tag != XmlPullParser.END_TAG) {
			switch (parser.getName()) {
				case "userName": readValue(parser, xmlPullParser -> contact.userName = xmlPullParser.getText()); break;
				case "facebookSocialName": readValue(parser, xmlPullParser -> contact.socialName = xmlPullParser.getText()); break;
				case "facebookId": readValue(parser, xmlPullParser -> contact.facebookId = xmlPullParser.getText()); break;
				// Boolean.valueOf gives true only for the text true in any letter case, and false
				// for anything else.
				case "facebookDisplayPicture": readValue(parser, xmlPullParser -> contact.showsFacebookPicture = Boolean.valueOf(xmlPullParser.getText())); break;
				case "picture": readValue(parser, xmlPullParser -> contact.photoUrl = xmlPullParser.getText()); break;
				case "isFavorite": readValue(parser, xmlPullParser -> contact.isFavorite = Boolean.valueOf(xmlPullParser.getText())); break;
				case "isBlocked": readValue(parser, xmlPullParser -> contact.isBlocked = Boolean.valueOf(xmlPullParser.getText())); break;
				case "hasCrackme": readValue(parser, xmlPullParser -> contact.hasCrackMe = Boolean.valueOf(xmlPullParser.getText())); break;
				// Long.parseLong throws NumberFormatException on text that is not a whole number.
				case "lastActivity":readValue(parser, xmlPullParser -> contact.lastActivity = Long.parseLong(xmlPullParser.getText())); break;
				default: skipElement(parser);
			}
			// readValue and skipElement both leave the parser on the child's end tag, so this step
			// reaches the next child or the user end tag.
			tag = parser.next();
		}
		return contact;
	}

	private void readValue(XmlPullParser parser, Consumer<XmlPullParser> functionToGetFromTheValue) throws XmlPullParserException, IOException {
		// An empty child such as <userName/> yields its end tag at once, so the field keeps its
		// default.
		int tag = parser.next();
		if (tag != XmlPullParser.END_TAG) {
			functionToGetFromTheValue.accept(parser);
			// Moves past the text onto the child's end tag, which is where parseContact expects
			// the parser to be.
			tag = parser.next();
		}
	}

	/**
	 * Advances from a child's start tag to its matching end tag, past any text or nested elements.
	 */
	private void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Starts at 1 for the start tag already read. For example, <a><b/></a> goes 1, 2, 1, 0.
		int depth = 1;
		while (depth != 0) {
			final int tag = parser.next();
			if (tag == XmlPullParser.END_TAG) {
				depth--;
			} else if (tag == XmlPullParser.START_TAG) {
				depth++;
			}
		}
	}



}
