package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemCountry;

/**
 * Shows the header and the tabs for the region picked in the region dialog.
 */
class RegionSelectedListener implements ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> {
    final ChannelProfileFragment fragment;

    RegionSelectedListener(ChannelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(PickerItemCountry item) {
        fragment.country = item.getCountry();
        fragment.refreshTabs(false);
    }
}
