/*
 * A floating action button that keeps its own background tint list and mode in a TintState and
 * applies them through TintHelper. When TintHelper.shouldTint is on, the three-argument
 * constructor reads android:background. If that value is a plain color, it becomes a tint list:
 * the color for focused or pressed enabled states, transparent otherwise. Both setters create the
 * state on first use and re-apply the tint.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.view.TintableBackgroundView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.drabenex.kingdoms.utils.TintHelper;
import com.drabenex.kingdoms.utils.TintState;

public class TintFloatingActionButton extends FloatingActionButton implements TintableBackgroundView {


    public TintFloatingActionButton(Context context) {
        super(context);
    }

    public TintFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor reads the background; the one- and two-argument constructors leave the
     * tint unset.
     */
    public TintFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (TintHelper.shouldTint) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, BACKGROUND_ATTR, defStyleAttr, 0);

            final TypedValue backgroundValue = a.peekValue(0);
            // peekValue shows the raw type, so a drawable or reference background is skipped and
            // left untouched.
            if (backgroundValue != null && backgroundValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && backgroundValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                final int backgroundTint = a.getColor(0, Color.TRANSPARENT);
                ColorStateList backgroundTintList = createTintColorList(backgroundTint);
                setSupportBackgroundTintList(backgroundTintList);
            }

            // Hands the TypedArray back to the framework once its color has been read.
            a.recycle();
        }
    }

    /**
     * ColorStateList uses the first state set that matches, so order matters. An enabled, pressed
     * button gets the color, while an enabled button alone falls through to the empty set and is
     * transparent.
     */
    private static ColorStateList createTintColorList(int backgroundTint) {
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        states[0] = FOCUSED_ENABLED_STATES;
        colors[0] = backgroundTint;

        states[1] = PRESSED_ENABLED_STATES;
        colors[1] = backgroundTint;

        states[2] = new int[0];
        colors[2] = Color.TRANSPARENT;
        return new ColorStateList(states, colors);
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (tintState == null) {
            tintState = new TintState();
        }

        tintState.tintList = tint;
        // Passing null records that no tint list is set.
        tintState.hasTintList = (tintState.tintList != null);

        applyTint();
    }

    @Override
    public ColorStateList getSupportBackgroundTintList() {
        return tintState != null ? tintState.tintList : null;
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (tintState == null) {
            tintState = new TintState();
        }

        tintState.tintMode = tintMode;
        tintState.hasTintMode = (tintState.tintMode != null);

        applyTint();
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return tintState != null ? tintState.tintMode : null;
    }

    private void applyTint() {
        // With no background nothing is drawn, yet the stored state stays and is applied on the
        // next setter call.
        if (getBackground() != null && tintState != null) {
            TintHelper.applyTint(this, tintState);
        }
    }

    /**
     * Null until the first setter call, which is why both getters return null before then.
     */
    private TintState tintState;
    private static final int[] PRESSED_ENABLED_STATES = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] FOCUSED_ENABLED_STATES = {android.R.attr.state_focused, android.R.attr.state_enabled};
    private static final int[] BACKGROUND_ATTR = {android.R.attr.background};
}
