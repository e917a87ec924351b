/*
 * Root layout that infers soft-keyboard visibility from height changes during measurement and
 * tells registered listeners. onMeasure compares the height from the last layout with the newly
 * proposed height and calls each listener's onKeyboardShown or onKeyboardHidden in registration
 * order.
 */
package com.drabenex.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class KeyboardNotificatorRelativeLayout extends RelativeLayout
{
    /**
     * Created in every constructor, so addListener works whichever constructor inflation uses.
     */
    private ArrayList<KeyboardListener> listeners;


    public KeyboardNotificatorRelativeLayout(Context context) {
        super(context);
        listeners = new ArrayList<KeyboardListener>();
    }

    public KeyboardNotificatorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new ArrayList<KeyboardListener>();
    }

    public KeyboardNotificatorRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listeners = new ArrayList<KeyboardListener>();
    }

    /**
     * There is no duplicate check: a listener added twice is notified twice, and there is no way
     * to remove one.
     */
    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getHeight still holds the size from the previous layout pass, so this compares the old
        // height against the new one before layout applies it.
        int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();

        // Example at current height 1000: proposed 880 gives shown, 950 gives nothing, 1020 gives
        // hidden. getHeight is 0 before the first layout, so a first positive measure reports
        // hidden.
        if (actualHeight > proposedheight + 100) {
            // Listeners are called on every measure pass that meets a condition, so the same
            // notification can repeat while the height stays the same.
            notifyKeyboardShown();
        }else if (actualHeight < proposedheight){
            notifyKeyboardHidden();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void notifyKeyboardShown() {
        for (KeyboardListener l : listeners) {
            l.onKeyboardShown();
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener l : listeners) {
            l.onKeyboardHidden();
        }
    }
}
