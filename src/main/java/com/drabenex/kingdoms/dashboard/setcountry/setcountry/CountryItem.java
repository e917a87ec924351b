/*
 * Pairs a display name with a Nationality so the picker dialog can list countries, show each one's
 * flag through NationalityManager and return the chosen Nationality.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.widget.adapter.BaseCountryItem;

public class CountryItem extends BaseCountryItem {

    private Nationality nationality;

    public CountryItem(String name, Nationality nationality){
        super(name);
        this.nationality = nationality;
    }

    public Nationality getCountry(){
        return nationality;
    }

    /**
     * Looks the flag up from the stored nationality on each call instead of keeping a drawable.
     */
    @Override
    public Drawable getDrawable(Context context){
        return NationalityManager.getFlag(context, nationality);
    }
}
