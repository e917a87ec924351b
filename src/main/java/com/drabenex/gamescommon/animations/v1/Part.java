/*
 * Parses a Part element into a name, a fractional position and its ordered list of frame elements,
 * skipping any other children. AnimatedView places the part at posX and posY times the animation
 * size.
 */
package com.drabenex.gamescommon.animations.v1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Part {
	private String name;
	private float posX;
	private float posY;
	private List<Frame> frames = new ArrayList<Frame>();

	public Part(XmlPullParser xml) throws XmlPullParserException, IOException {
		super();

		// The parser must sit on a Part start tag, or require throws XmlPullParserException.
		xml.require(XmlPullParser.START_TAG, null, EterAnimation.TAG_PART);

		String name = xml.getAttributeValue(null, EterAnimation.TAG_NAME);
		setName(name);
		String posX = xml.getAttributeValue(null, EterAnimation.TAG_POS_X);
		setPosX(posX);
		String posY = xml.getAttributeValue(null, EterAnimation.TAG_POS_Y);
		setPosY(posY);
		// Reads children until the Part end tag. Each Frame consumes its own element, and unknown
		// elements are skipped in full.
		while (xml.next() != XmlPullParser.END_TAG) {
			if (xml.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			if (xml.getName().equals(EterAnimation.TAG_FRAME)) {
				frames.add(new Frame(xml));
			} else {
				EterAnimation.skip(xml);
			}
		}
	}

	public List<Frame> getFrames() {
		return frames;
	}

	public String getName() {
		return name;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A missing or non-numeric position falls back to 0, which places the part at the left or top
	 * edge; setPosY does the same.
	 */
	public void setPosX(String value) {
		try {
			this.posX = Float.valueOf(value);
		} catch (Exception e) {
			this.posX = 0;
		}
	}

	public void setPosY(String value) {
		try {
			this.posY = Float.valueOf(value);
		} catch (Exception e) {
			this.posY = 0;
		}
	}
}
