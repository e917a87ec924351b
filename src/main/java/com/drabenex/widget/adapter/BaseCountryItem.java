package com.drabenex.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An entry of the country picker: a name and a flag.
 */
public abstract class BaseCountryItem {

    private final String name;

    public BaseCountryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Drawable getDrawable(Context context);

    @Override
    public String toString() {
        return name;
    }
}
