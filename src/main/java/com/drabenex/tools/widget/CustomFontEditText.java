/*
 * Editable text field whose typeface is picked by name, from the eterFont XML attribute after the
 * parent constructor runs, or at run time through setCustomFont. Both paths end in setTypeface
 * with the result of Typefaces.get. The context-only constructor reads no attributes.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context) {
        super(context);
    }

    /**
     * An absent attribute leaves the typeface as the theme set it. The TypedArray is recycled
     * whether or not a font was found.
     */
    private void applyAttributes(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        String font = a.getString(R.styleable.TextViewFont_eterFont);
        if (font != null) {
            setCustomFont(ctx, font);
        }
        a.recycle();
    }

    /**
     * Always returns true, so callers cannot use the result to detect a missing font.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = Typefaces.get(ctx, asset);
        setTypeface(typeface);
        return true;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
}
