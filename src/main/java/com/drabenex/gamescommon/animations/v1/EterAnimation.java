/*
 * Parses an Animation XML element into a name, framerate, total frame count, a list of parts and a
 * table of named sizes. Unknown child elements are skipped. Width and height are looked up in the
 * sizes table under the key given to setSize, so that call must come before reading them.
 * AnimatedView consumes the result.
 */
package com.drabenex.gamescommon.animations.v1;

import com.drabenex.gamescommon.animations.iEterAnimation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EterAnimation implements iEterAnimation {
	// VARIABLES TAGS
	public static final String TAG_ANIMATION = "Animation";
	public static final String TAG_NAME = "name";
	public static final String TAG_FRAMERATE = "framerate";
	public static final String TAG_TOTAL_FRAMES = "totalframes";
	public static final String TAG_PART = "Part";
	public static final String TAG_POS_X = "posX";
	public static final String TAG_POS_Y = "posY";
	public static final String TAG_FRAME = "frame";
	public static final String TAG_REPEAT = "repeat";
	public static final String TAG_SIZE = "Size";
	public static final String TAG_WIDTH = "width";
	public static final String TAG_HEIGHT = "height";
	public static final String TAG_SIZES = "Sizes";

	private String name;
	private int framerate;
	private int totalFrames;
	List<Part> parts = new ArrayList<Part>();
	private Sizes sizes;
	private String size;

	public EterAnimation(XmlPullParser xml) throws XmlPullParserException,
			IOException {
		super();

		// The parser must sit on the Animation start tag, or require throws
		// XmlPullParserException.
		xml.require(XmlPullParser.START_TAG, null, TAG_ANIMATION);

		String name = xml.getAttributeValue(null, TAG_NAME);
		String framerate = xml.getAttributeValue(null, TAG_FRAMERATE);
		String totalframes = xml.getAttributeValue(null, TAG_TOTAL_FRAMES);
		setName(name);
		setFramerate(framerate);
		setTotalFrames(totalframes);

		// Text and other events are passed over. Each Part and Sizes constructor consumes up to
		// its own end tag, so the first END_TAG seen here closes Animation.
		while (xml.next() != XmlPullParser.END_TAG) {
			if (xml.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name2 = xml.getName();
			if (name2.equals(TAG_PART)) {
				parts.add(new Part(xml));
			} else if (name2.equals(TAG_SIZES)) {
				sizes = new Sizes(xml);
			} else {
				skip(xml);
			}
		}
	}

	/**
	 * Skips a whole element by counting depth: for <a><b/></a> starting at <a>, depth goes 1, 2 at
	 * <b>, 1 at </b> and 0 at </a>, leaving the parser on </a>. It throws IllegalStateException if
	 * the parser is not on a start tag.
	 */
	public static void skip(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}

	public int getFramerate() {
		return framerate;
	}

	/**
	 * Throws NullPointerException if there was no Sizes element or the size key is unset or
	 * unknown; getWidth behaves the same way.
	 */
	public float getHeight() {
		return sizes.getSize(size).getHeight();
	}

	public String getName() {
		return name;
	}

	public List<Part> getParts() {
		return parts;
	}

	public Sizes getSizes() {
		return sizes;
	}

	public int getTotalFrames() {
		return totalFrames;
	}

	@Override
	public int getVersion() {
		return 1;
	}

	public float getWidth() {
		return sizes.getSize(size).getWidth();
	}

	/**
	 * A missing or non-numeric attribute yields 0; setTotalFrames uses the same fallback.
	 */
	public void setFramerate(String value) {
		try {
			framerate = Integer.valueOf(value);
		} catch (Exception e) {
			framerate = 0;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTotalFrames(String value) {
		try {
			totalFrames = Integer.valueOf(value);
		} catch (Exception e) {
			totalFrames = 0;
		}
	}
}
