/*
 * Picker dialog that reuses the parent's list and row binding and changes only the row's typeface.
 */
package com.drabenex.kingdoms.ui.factory.widget.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.List;

/**
 * A language picker that shows the channel's default language in bold.
 */
public class ItemPickerLanguageDialog<T extends PickerItemLanguage> extends ItemPickerDialog<T> {

    public ItemPickerLanguageDialog(Context context, String title, List<T> items, OnItemSelectedListener<T> listener, boolean sortByName) {
        super(context, title, items, listener, sortByName);
    }

    @Override
    protected void bindRow(TextView view, T item) {
        super.bindRow(view, item);
        // The typeface is set in both cases because rows are recycled; without NORMAL, a reused
        // bold row would stay bold.
        view.setTypeface(null, item.isDefault() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
