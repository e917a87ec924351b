/*
 * Refreshes the create form's options menu whenever a spinner selection changes, so menu state
 * follows the current choice; clearing the selection does nothing.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;
import android.widget.AdapterView;

class ChannelCreateItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ChannelCreateFragment fragment;

    ChannelCreateItemSelectedListener(ChannelCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        fragment.refreshOptionsMenu();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
