package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material's text input layout that also gives its field's text as a string.
 */
public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {

    public TextInputLayout(Context context) {
        super(context);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The field's text; empty while the layout holds no field.
     */
    public String getText() {
        return getEditText() != null ? getEditText().getText().toString() : "";
    }
}
