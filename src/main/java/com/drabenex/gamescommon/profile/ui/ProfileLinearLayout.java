/*
 * LinearLayout that, on each measure pass, tells an optional listener whether the height it is
 * offered is smaller than its current height.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProfileLinearLayout extends LinearLayout {

	public interface IOnSoftKeyboard {
		void onKeyboard(boolean visible);
	}

	private IOnSoftKeyboard keyboardListener;

	public ProfileLinearLayout(Context context) {
		super(context);
	}

	public ProfileLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfileLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A smaller proposed height than the current one means the soft keyboard is showing
		int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
		// On the first pass getHeight is 0, so false is reported. For example, a current height of
		// 1800 with 1000 proposed gives true, and equal heights give false. The listener is called
		// on every pass, so it sees repeated values.
		final int actualHeight = getHeight();
		if (actualHeight > proposedheight) {
			if(keyboardListener != null){
				keyboardListener.onKeyboard(true);
			}
		}else{
			if(keyboardListener != null){
				keyboardListener.onKeyboard(false);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setKeyboardListener(IOnSoftKeyboard keyboardListener) {
		this.keyboardListener = keyboardListener;
	}
}
