/*
 * Multiple-choice list dialog whose ListView keeps track of the checked positions; OK reads them
 * back into items. Rows are bound from each item's name and icon resources. The list fills the
 * space above the OK button. select, deselectAll and setMinimumOne change that state before or
 * while the dialog is shown.
 */
package com.drabenex.kingdoms.ui.factory.widget.picker;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A titled list of items to tick; OK closes the dialog and hands the ticked items to the
 * listener. With minimumOne, OK does nothing while no item is ticked. The dialog shows the
 * caller's own list: after changing it or the selection, call refreshData.
 */
public class MultipleItemPickerDialog<T extends PickerItem> extends Dialog {

    public interface OnItemsPickedListener<T> {
        void OnItemPicked(List<T> pickedItems);
    }

    private final List<T> items;
    private final ArrayAdapter<T> adapter;
    private final ListView list;
    /**
     * False by default, so OK then accepts an empty selection and hands the listener an empty
     * list.
     */
    private boolean minimumOne;

    public MultipleItemPickerDialog(FragmentActivity activity, String title, List<T> items, final OnItemsPickedListener<T> listener, boolean sortByName) {
        super(activity);
        this.items = items;
        setTitle(title);
        if (sortByName) {
            // Sorting happens before the adapter is built and changes the caller's list in place,
            // so the positions given to select refer to the sorted order.
            Collections.sort(items, new StringIdComparator(this, activity));
        }
        list = new ListView(activity);
        // Multiple choice mode makes the ListView record a check for each position, and
        // getPickedItems reads these checks.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The resource id overload of setText shows the localized name in place of the
                // adapter's default toString text.
                view.setText(getItem(position).getStringId());
                view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconId(), 0, 0, 0);
                return view;
            }
        };
        list.setAdapter(adapter);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<T> picked = getPickedItems();
                // Returning without dismissing keeps the dialog open until the user ticks at least
                // one item.
                if (minimumOne && picked.isEmpty()) {
                    return;
                }
                dismiss();
                listener.OnItemPicked(picked);
            }
        });
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 lets the list take the space left over by the button, so a
        // long list does not push OK off the dialog.
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(ok);
        setContentView(content);
    }

    private List<T> getPickedItems() {
        List<T> picked = new ArrayList<>();
        // Positions that were never checked read as false. E.g. with checks at 0 and 2 of three
        // items, picked holds items 0 and 2 in list order.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < items.size(); i++) {
            if (checked.get(i)) {
                picked.add(items.get(i));
            }
        }
        return picked;
    }

    public void setMinimumOne(boolean minimumOne) {
        this.minimumOne = minimumOne;
    }

    public void select(int position) {
        // The position refers to the list as sorted, and the item gets a visible check mark.
        list.setItemChecked(position, true);
    }

    public void deselectAll() {
        list.clearChoices();
    }

    public void refreshData() {
        adapter.notifyDataSetChanged();
    }
}
