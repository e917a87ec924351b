/*
 * Check box with a font hook: the eterFont attribute, read after the parent constructor, picks a
 * typeface by name through Typefaces.get, and setCustomFont makes the same change at run time.
 * When built with a context alone it keeps the default typeface.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

public class CustomFontCheckBox extends AppCompatCheckBox {

    public CustomFontCheckBox(Context context) {
        super(context);
    }


    /**
     * Runs after super(context, attrs), so setTypeface acts on a fully built view. A missing
     * attribute leaves the typeface untouched, and the TypedArray is recycled either way.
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
     * Always returns true, whatever typeface the lookup yields.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = Typefaces.get(ctx, asset);
        setTypeface(typeface);
        return true;
    }

    /**
     * Passes the color straight to the parent with no extra work.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public CustomFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomFontCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
}
