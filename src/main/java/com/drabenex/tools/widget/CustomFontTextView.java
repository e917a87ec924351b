/*
 * Text view that adds three XML-driven behaviours to a typeface chosen by name: upper-casing all
 * text set on it, shrinking the text size until one line fits the view's width, and drawing the
 * text rotated about the view's center. The flags are read once in applyAttributes. After that,
 * setText applies the case and fit rules to each new text, onSizeChanged refits when the width
 * changes, and onDraw applies the angle. The context-only constructor leaves all three off.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

import java.util.Locale;

public class CustomFontTextView extends AppCompatTextView {

    private boolean fitToWidth;
    private boolean upperCase;
    /**
     * Rotation in degrees; 0 means draw normally.
     */
    private int angle;

    public CustomFontTextView(Context context) {
        super(context);
    }

    private void applyAttributes(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        String font = a.getString(R.styleable.TextViewFont_eterFont);
        if (font != null) {
            setCustomFont(ctx, font);
        }
        this.fitToWidth = a.getBoolean(R.styleable.TextViewFont_eterAdjustFontSizeToFitWidth, false);
        this.angle = a.getInteger(R.styleable.TextViewFont_eterAngle, 0);
        this.upperCase = a.getBoolean(R.styleable.TextViewFont_eterIsUpperCase, false);

        // The parent constructor already set the XML text while both flags were still false.
        // Setting it again here lets the upper-case and fit rules act on it.
        setText(getText());
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from leaking into anything drawn on this canvas
        // afterwards.
        if (angle == 0) {
            super.onDraw(canvas);
        } else {
            canvas.save();
            float py = this.getHeight() / 2f;
            float px = this.getWidth() / 2f;
            canvas.rotate(angle, px, py);
            super.onDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Refits only when the width actually changes, not on height-only changes.
        if (fitToWidth && width != oldWidth) {
            refitText(width);
        }
    }

    /**
     * Binary search between 2px and the current text size for the largest size at which the text,
     * on one line, fits the width minus horizontal padding. A width of zero or less, as before
     * layout, does nothing, and onSizeChanged calls again once a width is known. The result is
     * never larger than the current size.
     */
    public void refitText(int width) {

        if (width <= 0)
            return;

        float hightestSize = getTextSize();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, hightestSize);

        Paint workPaint = new Paint();
        workPaint.set(this.getPaint());

        // Padding is excluded so the text must fit the content area; for example, width 300 with
        // 16px on each side gives 268.
        int targetWidth = width - this.getPaddingLeft() - this.getPaddingRight();

        float lowestSize = 2;
        workPaint.setTypeface(getTypeface());
        float textWidth = workPaint.measureText(getText().toString());
        // Text that already fits at the current size keeps that size.
        if (textWidth <= targetWidth)
            return;

        // Binary search for the largest size whose text fits the available width
        while (hightestSize - lowestSize > 0.5f) {
            float size = (hightestSize + lowestSize) / 2;
            workPaint.setTextSize(size);
            workPaint.setTypeface(getTypeface());
            textWidth = workPaint.measureText(getText().toString());
            // Example with bounds 40 and 2 and a target of 100px: at 21 a width of 120 moves the
            // top to 21, and at 11.5 a width of 60 moves the bottom to 11.5. This repeats until
            // the bounds are within 0.5. The lower bound is then applied: it is the last size
            // measured narrower than the target, or 2 if none was.
            if (textWidth >= targetWidth) {
                hightestSize = size;
            } else {
                lowestSize = size;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lowestSize);
    }

    /**
     * Only stored; the new angle is used on the next onDraw.
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = Typefaces.get(ctx, asset);

        setTypeface(typeface);
        return true;
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        CharSequence newText;
        // Null passes through unchanged. Upper-casing uses the device's default locale, so the
        // result can vary with it.
        if (upperCase && text != null) {
            newText = text.toString().toUpperCase(Locale.getDefault());
        } else {
            newText = text;
        }
        super.setText(newText, type);
        // Refits after each new text. Before layout getWidth() is 0, so refitText returns at once.
        if (fitToWidth) {
            refitText(getWidth());
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
}
