package com.drabenex.kingdoms.ui.factory.rate;

import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemCountry;

/**
 * A new country starts the questions over, since the questions to rate depend on it.
 */
class CountrySelectedListener implements ItemPickerDialog.OnItemSelectedListener<PickerItemCountry> {
    final RateQuestionFragment fragment;

    CountrySelectedListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(PickerItemCountry item) {
        if (item.getCountry() != fragment.country) {
            fragment.setCountry(item.getCountry());
            fragment.resetQuestions();
        }
    }
}
