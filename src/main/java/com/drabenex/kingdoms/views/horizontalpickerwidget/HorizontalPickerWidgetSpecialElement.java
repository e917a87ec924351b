package com.drabenex.kingdoms.views.horizontalpickerwidget;

import android.graphics.drawable.Drawable;

/**
 * Value holder for a special picker item's label, icon drawable and icon background resource. It
 * is read by the adapter's special view holder.
 */
public class HorizontalPickerWidgetSpecialElement {

    protected int backgroundResId;
    protected Drawable drawable;
    protected String text;

    /**
     * Leaves text and drawable null and backgroundResId 0, which setBackgroundResource treats as
     * removing the background.
     */
    public HorizontalPickerWidgetSpecialElement() { }

    public HorizontalPickerWidgetSpecialElement(String text, Drawable drawable, int backgroundResId) {
        this.text = text;
        this.drawable = drawable;
        this.backgroundResId = backgroundResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }
}
