package com.drabenex.kingdoms.ui.factory.widget.picker;

import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.utils.CountryResourceMapper;

/**
 * A country (or GX, the whole world) in a picker, with its name and flag.
 */
public class PickerItemCountry extends PickerItem {

    private final Country country;

    public PickerItemCountry(Country country) {
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }

    @Override
    public int getStringId() {
        return CountryResourceMapper.getByCode(country).getNameResource();
    }

    @Override
    public int getIconId() {
        return CountryResourceMapper.getByCode(country).getFlagResource();
    }
}
