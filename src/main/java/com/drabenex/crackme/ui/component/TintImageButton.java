package com.drabenex.crackme.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The chat input bar's image buttons (send, record), tinted by the theme (app:tint).
 */
public class TintImageButton extends AppCompatImageButton {

    public TintImageButton(Context context) {
        super(context);
    }

    public TintImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
