/*
 * Parses Size children of a Sizes element into a map from name to width and height, which
 * EterAnimation queries for the size chosen through setSize.
 */
package com.drabenex.gamescommon.animations.v1;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Sizes {

	public class Size {
		private float width;
		private float height;

		public Size(float width, float height) {
			this.width = width;
			this.height = height;
		}

		public float getHeight() {
			return height;
		}

		public float getWidth() {
			return width;
		}
	}

	private HashMap<String, Size> sizes = new HashMap<String, Size>();

	public Sizes(XmlPullParser xml) throws XmlPullParserException, IOException {
		super();

		// Assumes the parser sits on the Sizes start tag, then reads children until the matching
		// end tag.
		while (xml.next() != XmlPullParser.END_TAG) {
			if (xml.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name = xml.getName();
			if (name.equals(EterAnimation.TAG_SIZE)) {
				String name2 = xml
						.getAttributeValue(null, EterAnimation.TAG_NAME);
				String width = xml.getAttributeValue(null,
						EterAnimation.TAG_WIDTH);
				String height = xml.getAttributeValue(null,
						EterAnimation.TAG_HEIGHT);
				// Unlike the other parsers, there is no fallback here: a missing or non-numeric
				// width or height throws and aborts the whole animation parse.
				float width2 = Float.valueOf(width);
				float height2 = Float.valueOf(height);

				// A repeated size name replaces the earlier entry.
				sizes.put(name2, new Size(width2, height2));
				// Steps onto the Size end tag, which assumes an empty element.
				xml.next();
			} else {
				EterAnimation.skip(xml);
			}
		}
	}

	/**
	 * Returns null for an unknown or null name that is not a key.
	 */
	public Size getSize(String name) {
		return sizes.get(name);
	}
}
