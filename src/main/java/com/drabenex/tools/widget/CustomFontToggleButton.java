/*
 * Toggle button whose typeface is chosen by name, from the eterFont attribute or through
 * setCustomFont. It also offers a public refitText that shrinks the text size to fit a given
 * width. Nothing in this class calls refitText, so fitting happens only when outside code asks for
 * it.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

public class CustomFontToggleButton extends ToggleButton {

    public CustomFontToggleButton(Context context) {
        super(context);
    }

    /**
     * Only the font attribute is read here; no fit or case flags apply to this widget.
     */
    private void applyAttributes(Context ctx, AttributeSet attrs) {
        TypedArray customFont = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        String fontName = customFont.getString(R.styleable.TextViewFont_eterFont);
        if (fontName != null) {
            setCustomFont(ctx, fontName);
        }
        customFont.recycle();
    }

    /**
     * Binary search like the text view's, with two differences: the range is fixed at 2 to 320px
     * instead of starting from the current size, and the full width passed in is the target, with
     * no padding subtracted. A width of zero or less, or text that already fits at its current
     * size, returns with the size unchanged.
     */
    public void refitText(int width) {

        if (width <= 0)
            return;

        Paint workPaint = new Paint();
        float lowerTextSize = 2;
        float higherTextSize = 320.0f;
        workPaint.set(this.getPaint());
        workPaint.setTypeface(getTypeface());

        float textWidth = workPaint.measureText(getText().toString());
        if (textWidth <= width)
            return;

        // Binary search for the largest size whose text fits the given width
        while (higherTextSize - lowerTextSize > 0.5f) {
            float size = (higherTextSize + lowerTextSize) / 2;
            workPaint.setTextSize(size);
            workPaint.setTypeface(getTypeface());

            textWidth = workPaint.measureText(getText().toString());

            // Stopping when the bounds are within 0.5px takes ten halvings of the 318px range.
            // lowerTextSize is applied at the end: the last size measured narrower than the width,
            // or 2 if none was.
            if (textWidth >= width) {
                higherTextSize = size;
            } else {
                lowerTextSize = size;
            }
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
    }


    /**
     * Always returns true.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = Typefaces.get(ctx, asset);
        setTypeface(typeface);
        return true;
    }

    public CustomFontToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomFontToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

}
