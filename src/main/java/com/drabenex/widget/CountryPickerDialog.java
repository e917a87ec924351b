/*
 * The constructor builds everything: it copies the list, optionally sorts the copy, inflates the
 * layout, and attaches an adapter and a click listener that both index into that same copy, so the
 * displayed order and the item reported on a tap always agree.
 */
package com.drabenex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.R;
import com.drabenex.widget.adapter.BaseCountryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of countries, each with its flag; picking one closes the dialog and tells the listener.
 * With sortByName the list is in the order of the names shown, else in the given order.
 */
public class CountryPickerDialog<T extends BaseCountryItem> extends Dialog {

    public interface OnCountrySelectedListener<T extends BaseCountryItem> {
        void onCountrySelected(T item);
    }

    private final List<T> items;

    public CountryPickerDialog(Context context, List<T> countries, final OnCountrySelectedListener<T> listener, boolean sortByName) {
        super(context);
        // A copy, so sorting never reorders the caller's list.
        items = new ArrayList<>(countries);
        if (sortByName) {
            Collections.sort(items, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    // Case is ignored: "albania" sorts before "Algeria", though a case-sensitive
                    // compare would put "Algeria" first.
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
        }
        setContentView(R.layout.widget_country_picker_dialog);
        ListView list = (ListView) findViewById(R.id.country_picker_list);
        list.setAdapter(new ArrayAdapter<T>(context, R.layout.widget_country_picker_item, R.id.country_picker_item_name, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter fills the name TextView from each item's toString, which for
                // BaseCountryItem is its name.
                View view = super.getView(position, convertView, parent);
                TextView name = (TextView) view.findViewById(R.id.country_picker_item_name);
                // The flag goes left of the name and is set again on every bind, so a recycled row
                // never keeps another country's flag.
                name.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getDrawable(getContext()), null, null, null);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                listener.onCountrySelected(items.get(position));
            }
        });
    }
}
