/*
 * Adapts a list of Language values for a spinner, using the platform's simple spinner item layout.
 * Both the closed row and each drop-down row come from ArrayAdapter and then have their text
 * replaced with the language's name resource.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

import java.util.List;

/**
 * A spinner's languages, each shown by its name (LanguageResourceMapper) in the row and in the
 * drop-down.
 */
public class SpinnerLanguageAdapter extends ArrayAdapter<Language> {

    public SpinnerLanguageAdapter(Context context, List<Language> languages) {
        super(context, android.R.layout.simple_spinner_item, languages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Sets the text from LanguageResourceMapper's name resource for the item, replacing the
     * toString text that ArrayAdapter wrote into the TextView.
     */
    private View showName(View view, int position) {
        ((TextView) view).setText(LanguageResourceMapper.getByCode(getItem(position)).getNameResource());
        return view;
    }
}
