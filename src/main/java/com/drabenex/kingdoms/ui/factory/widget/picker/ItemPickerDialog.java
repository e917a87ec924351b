package com.drabenex.kingdoms.ui.factory.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A titled list of items, each with its icon; picking one closes the dialog and tells the
 * listener. The dialog shows the caller's own list: after changing it, call refreshData. With
 * sortByName the list is put in the order of the names shown when the dialog is made.
 */
public class ItemPickerDialog<T extends PickerItem> extends Dialog {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    protected final List<T> items;
    protected final ArrayAdapter<T> adapter;

    public ItemPickerDialog(final Context context, String title, List<T> items, final OnItemSelectedListener<T> listener, boolean sortByName) {
        super(context);
        this.items = items;
        setTitle(title);
        if (sortByName) {
            Collections.sort(items, new Comparator<T>() {
                @Override
                public int compare(T item1, T item2) {
                    return context.getString(item1.getStringId()).compareToIgnoreCase(context.getString(item2.getStringId()));
                }
            });
        }
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                bindRow(view, getItem(position));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                listener.onItemSelected(ItemPickerDialog.this.items.get(position));
            }
        });
        setContentView(list);
    }

    /**
     * Shows the item's name and icon in its row.
     */
    protected void bindRow(TextView view, T item) {
        view.setText(item.getStringId());
        view.setCompoundDrawablesWithIntrinsicBounds(item.getIconId(), 0, 0, 0);
    }

    public void refreshData() {
        adapter.notifyDataSetChanged();
    }
}
