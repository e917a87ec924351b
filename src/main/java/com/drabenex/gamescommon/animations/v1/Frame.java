/*
 * Reads one frame element into an image name and a repeat count, which AnimatedView turns into
 * that frame's duration.
 */
package com.drabenex.gamescommon.animations.v1;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Frame {
	private String name;
	private int repeat;

	public Frame(XmlPullParser xml) throws XmlPullParserException, IOException {
		super();

		xml.require(XmlPullParser.START_TAG, null, EterAnimation.TAG_FRAME);

		String name = xml.getAttributeValue(null, EterAnimation.TAG_NAME);
		String repeat = xml.getAttributeValue(null, EterAnimation.TAG_REPEAT);

		setName(name);
		setRepeat(repeat);

		// Steps onto the frame's end tag, which assumes an empty element, so the next advance in
		// Part's loop moves past it.
		xml.next();
	}

	public String getName() {
		return name;
	}

	public int getRepeat() {
		return repeat;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A missing or non-numeric repeat becomes 0, which gives the frame a zero duration.
	 */
	public void setRepeat(String value) {
		try {
			this.repeat = Integer.valueOf(value);
		} catch (Exception e) {
			this.repeat = 0;
		}
	}

}
