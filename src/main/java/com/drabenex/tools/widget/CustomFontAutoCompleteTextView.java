/*
 * Auto-complete text field whose typeface can be chosen by name, either from the eterFont
 * attribute when it is built from XML or later through setCustomFont. The constructors that take
 * attributes run the parent setup first and then read the attribute. The context-only constructor
 * keeps the default typeface.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

public class CustomFontAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomFontAutoCompleteTextView(Context context) {
        super(context);
    }


    /**
     * When eterFont is absent nothing is set, so the typeface from the theme or style stays. The
     * TypedArray is recycled on both paths.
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
     * Always returns true. The typeface applied is whatever Typefaces.get yields for the asset
     * name.
     */
    public boolean setCustomFont(Context ctx, String asset) {

        Typeface customFont = Typefaces.get(ctx, asset);
        setTypeface(customFont);
        return true;
    }


    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
}
