/*
 * Hands the picked item's language to the profile fragment's loadChannelLanguage; the listener
 * holds no state besides the fragment.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;

/**
 * Shows the channel in the language picked in the language dialog.
 */
class LanguageSelectedListener implements ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> {
    final ChannelProfileFragment fragment;

    LanguageSelectedListener(ChannelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(PickerItemLanguage item) {
        fragment.loadChannelLanguage(item.getLanguage());
    }
}
