/*
 * Picker entry that pairs a display title with a Nationality and supplies the country's flag as
 * its drawable.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.widget.adapter.BaseCountryItem;

public class CountryItem extends BaseCountryItem {

    private Nationality country;

    public CountryItem(String title, Nationality country) {
        super(title);
        this.country = country;
    }

    public Nationality getCountry() {
        return country;
    }

    @Override
    public Drawable getDrawable(Context context) {
        // Looks up the flag for the stored country on each call, using the given context.
        return NationalityManager.getFlag(context, country);
    }
}
