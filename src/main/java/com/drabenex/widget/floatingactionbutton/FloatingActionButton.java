/*
 * Keeps a shown flag so repeated show or hide calls are ignored; each switch cancels any running
 * scale animation before starting the opposite one, and only a hide that is still current when its
 * animation ends sets the view to GONE.
 */
package com.drabenex.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round action button that floats over the content; show and hide scale it in and out.
 */
public class FloatingActionButton extends ImageButton {

    protected static final int[] BACKGROUND_ATTR = {android.R.attr.backgroundTint};
    protected static final int[] FOCUSED_ENABLED_STATES = {android.R.attr.state_focused, android.R.attr.state_enabled};
    protected static final int[] PRESSED_ENABLED_STATES = {android.R.attr.state_pressed, android.R.attr.state_enabled};

    /**
     * Milliseconds for each scale animation.
     */
    private static final long ANIMATION_DURATION = 200;

    /**
     * Starts true: the first call that has any effect is hide.
     */
    private boolean shown = true;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        setVisibility(VISIBLE);
        animate().cancel();
        animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).withEndAction(null).start();
    }

    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        animate().cancel();
        animate().scaleX(0f).scaleY(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Re-checks the flag: if show ran after this hide started, the button must stay
                // visible.
                if (!shown) {
                    setVisibility(GONE);
                }
            }
        }).start();
    }
}
