package com.drabenex.kingdoms.ui.factory.rate;

import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;

/**
 * A new language starts the questions over, since the questions to rate depend on it.
 */
class LanguageSelectedListener implements ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> {
    final RateQuestionFragment fragment;

    LanguageSelectedListener(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(PickerItemLanguage item) {
        if (item.getLanguage() != fragment.language) {
            fragment.setLanguage(item.getLanguage());
            fragment.resetQuestions();
        }
    }
}
