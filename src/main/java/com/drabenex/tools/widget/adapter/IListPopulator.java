package com.drabenex.tools.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Makes and fills the views of a {@link CommonListAdapter}: section headers and items, with the
 * background an item takes by its place in its section.
 */
public interface IListPopulator<T> {

    View newSectionView(Context context);

    View newItemView(Context context);

    void populateSection(View sectionLayout, ListSection<?> section);

    void populateItem(BaseAdapter adapter, View convertView, ListItem<T> item);

    void configureSingleItemBackground(View view);

    void configureFirstItemBackground(View view);

    void configureLastItemBackground(View view);

    void configureDefaultItemBackground(View view);
}
