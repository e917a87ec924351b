/*
 * Deprecated LinearLayout used as a button, with two ways to show a press. In '3D' mode a 3dp
 * bottom padding moves to the top while the view is pressed or selected, so the content shifts
 * down. Otherwise a pair of drawables is swapped on touch down and up. Both modes come from XML in
 * applyAttributes, and giving a default background turns 3D mode off. An optional square flag
 * makes onMeasure use one size spec for both sides.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.tools.R;

@Deprecated
public class CustomLinearButton extends LinearLayout {

    private boolean is3D;
    private boolean square;

    /**
     * Size in pixels of the gap that moves between bottom and top in 3D mode.
     */
    private int bottomPadding;

    protected Drawable defaultBackground;
    protected Drawable pressedBackground;

    public CustomLinearButton(Context context) {
        super(context);
    }

    private void applyAttributes(Context ctx, AttributeSet attrs) {

        TypedArray customAtts = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        // 3D mode defaults to on when built from XML. The context-only constructor leaves the
        // field false and reads no attributes, so neither press effect applies.
        is3D = customAtts.getBoolean(R.styleable.TextViewFont_eterIs3d, true);
        defaultBackground = customAtts.getDrawable(R.styleable.TextViewFont_eterBackgroundDefault);
        pressedBackground = customAtts.getDrawable(R.styleable.TextViewFont_eterBackgroundPressed);
        square = customAtts.getBoolean(R.styleable.TextViewFont_eterSquare, false);

        // A default background disables 3D mode, so the two press effects never combine.
        if (defaultBackground != null) {
            is3D = false;
            this.setBackgroundDrawable(defaultBackground);
        }

        if (is3D) {
            bottomPadding = dipsToPixels(3, this.getContext());
            // Top padding is set to 0 here, replacing any top padding from the layout; left and
            // right are kept.
            setPadding(getPaddingLeft(), 0, getPaddingRight(), bottomPadding);
        }

        customAtts.recycle();
    }

    /**
     * The cast truncates toward zero: 3dp at density 1.5 is 4.5, giving 4px.
     */
    public int dipsToPixels(int dp, Context context) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (is3D) {
            // Pressed or selected puts the gap above the children, pushing them down by
            // bottomPadding; otherwise the gap goes back below.
            if (isPressed() == true || isSelected() == true) {
                setPadding(getPaddingLeft(), bottomPadding, getPaddingRight(), 0);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), bottomPadding);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (square) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);

            // When both sizes are known and width exceeds height, the height spec is used for both
            // sides, so the square takes the smaller side; 300 by 200 measures as 200 by 200. A
            // zero height, or a width no larger than the height, keeps the width spec for both.
            if (width > height && height > 0) {
                widthMeasureSpec = heightMeasureSpec;
            }
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);

        // Swapping needs both drawables; with only one, the background stays as set. The parent
        // handler runs first, and its result is returned unchanged.
        if (pressedBackground != null && defaultBackground != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setBackgroundDrawable(pressedBackground);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                setBackgroundDrawable(defaultBackground);
            }
        }

        return result;
    }

    public CustomLinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public void setIs3D(boolean is3d) {
        is3D = is3d;
        // Padding is only computed here, not applied; the new mode shows on the next drawable
        // state change.
        if (is3d && bottomPadding == 0) {
            bottomPadding = dipsToPixels(3, this.getContext());
        }
    }
}
