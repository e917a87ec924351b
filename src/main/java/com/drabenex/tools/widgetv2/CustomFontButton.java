/*
 * A button that reads a font, an upper-case flag, a shrink-to-fit flag and two 3D heights from the
 * TextViewFont attributes, and fakes a raised look by moving padding between top and bottom. The
 * constructors save the XML top and bottom padding before initAttributes runs, so every padding
 * update starts from those saved values. drawableStateChanged reapplies padding on each press or
 * selection change, and onSizeChanged calls refitText when the width changes.
 */
package com.drabenex.tools.widgetv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

import java.util.Locale;

public class CustomFontButton extends AppCompatButton {

    /**
     * Defaults to true when the attribute is absent, but the one-argument constructor reads no
     * attributes, so there it stays false and padding is left alone.
     */
    private boolean is3D;
    private boolean adjustFontSizeToFitWidth;
    /**
     * Saved before any offset is applied; updatePadding always adds to these, so repeated state
     * changes never stack offsets.
     */
    private final int paddingBottom;
    private final int paddingTop;
    private int height3dNormal;
    private int height3dPressed;
    private boolean isUpperCase;

    public CustomFontButton(Context context) {
        super(context);
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        initAttributes(context, attrs);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        String customFont = a.getString(R.styleable.TextViewFont_eterFont);
        is3D = a.getBoolean(R.styleable.TextViewFont_eterIs3d, true);
        height3dNormal = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dNormal, 0);
        height3dPressed = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dPressed, 0);
        isUpperCase = a.getBoolean(R.styleable.TextViewFont_eterIsUpperCase, false);
        adjustFontSizeToFitWidth = a.getBoolean(R.styleable.TextViewFont_eterAdjustFontSizeToFitWidth, false);

        if (customFont != null) {
            setCustomFont(context, customFont);
        }
        // Sends the text through the setText override again, because isUpperCase was still false
        // while the super constructor set the XML text.
        setText(getText());
        a.recycle();
        updatePadding();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updatePadding();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (adjustFontSizeToFitWidth && w != oldw)
            refitText(w);
    }

    /**
     * Binary-searches a pixel size between 2 and 320 until the range is at most 0.5, keeping
     * minTextSize as the largest tried size that fits. It only shrinks: it returns early on a
     * non-positive width or when the text already fits at the current size. With a too-wide first
     * try of 161, max becomes 161 and the next try is 81.5.
     */
    public void refitText(int textViewWidth) {
        if (textViewWidth <= 0) {
            return;
        }

        Paint textPaint = new Paint();
        // Measures with a copy so trial sizes never change the view's own paint.
        textPaint.set(getPaint());

        int targetWidth = textViewWidth - getPaddingLeft() - getPaddingRight();

        float minTextSize = 2;
        float maxTextSize = 320;

        textPaint.setTypeface(getTypeface());
        float textWidth = textPaint.measureText(getText().toString());

        if (textWidth <= targetWidth) {
            return;
        }

        while ((maxTextSize - minTextSize) > 0.5f) {
            float size = (minTextSize + maxTextSize) / 2;
            textPaint.setTextSize(size);
            textPaint.setTypeface(getTypeface());
            textWidth = textPaint.measureText(getText().toString());
            // A width equal to the target counts as too wide, so the final text is strictly
            // narrower.
            if (textWidth >= targetWidth) {
                maxTextSize = size;
            }
            else {
                minTextSize = size;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }


    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        tf = Typefaces.get(ctx, asset);
        setTypeface(tf);
        return true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(isUpperCase && text != null ? text.toString().toUpperCase(Locale.getDefault()) : text, type);
    }


    /**
     * Total vertical padding stays the same in both states, so only the content moves: with 8
     * normal and 2 pressed, idle adds 0 on top and 8 below, pressed or selected adds 6 on top and
     * 2 below.
     */
    private void updatePadding() {
        if (is3D) {
            if (isPressed() || isSelected()) {
                setPaddingRelative(getPaddingStart(),
                        paddingTop + (height3dNormal - height3dPressed),
                        getPaddingEnd(),
                        paddingBottom + height3dPressed);
            } else {
                setPaddingRelative(getPaddingStart(),
                        paddingTop,
                        getPaddingEnd(),
                        paddingBottom + height3dNormal);
            }
        }

    }


}
