/*
 * Passes a list row click to the fragment's two handlers: the subclass's onMenuItemClick first,
 * then the built-in onDefaultMenuItemClick.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final BaseMenuFragment fragment;

    ItemClickListener(BaseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The position counts the header row, because getItemAtPosition reads through the list's
        // own adapter.
        final MenuListItem item = (MenuListItem) adapterView.getItemAtPosition(i);
        fragment.onMenuItemClick(item);
        fragment.onDefaultMenuItemClick(item);
    }
}
