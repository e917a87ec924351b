/*
 * Orders picker items alphabetically by the text of their string resources, resolved through the
 * activity and compared ignoring case, so the order follows the current locale; the stored dialog
 * is not read by compare.
 */
package com.drabenex.kingdoms.ui.factory.widget.picker;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import java.util.Comparator;

class StringIdComparator implements Comparator<PickerItem>
{
    final MultipleItemPickerDialog dialog;
    final FragmentActivity activity;

    StringIdComparator(MultipleItemPickerDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public int compare(PickerItem item1, PickerItem item2)
    {
        Resources res = activity.getResources();
        String s1 = res.getString(item1.getStringId());
        String s2 = res.getString(item2.getStringId());

        return s1.compareToIgnoreCase(s2);
    }
}
