/*
 * Compares two region picker items by the localized strings of their name resources, ignoring
 * case. It reads them through the fragment's getString, so the fragment must be attached while the
 * sort runs.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemCountry;

import java.util.Comparator;

/**
 * Orders the region picker's countries by their shown name, ignoring case.
 */
class CountryComparator implements Comparator<PickerItemCountry> {
    final ChannelProfileFragment fragment;

    CountryComparator(ChannelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(PickerItemCountry item1, PickerItemCountry item2) {
        return fragment.getString(item1.getStringId()).compareToIgnoreCase(fragment.getString(item2.getStringId()));
    }
}
