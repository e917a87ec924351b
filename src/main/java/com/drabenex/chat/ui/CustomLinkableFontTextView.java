/*
 * Extends the custom-font text view so that, while consumeTouchOnLink is on, a touch counts as
 * consumed only when linkClicked is true after the superclass has handled it.
 */
package com.drabenex.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabenex.tools.widget.CustomFontTextView;

public class CustomLinkableFontTextView extends CustomFontTextView {

	public boolean linkClicked;
	boolean consumeTouchOnLink = true;

	public CustomLinkableFontTextView(Context context) {
		super(context);
	}

	public CustomLinkableFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLinkableFontTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Cleared for every event so a flag left over from an earlier touch cannot make this one
		// count as consumed.
		linkClicked = false;
		boolean consume = super.onTouchEvent(event);
		return consumeTouchOnLink ? linkClicked : consume;
	}
}
