/*
 * Handles a source-language pick by writing straight into the fragment's fields. Picking the
 * current source again does nothing. Otherwise the new source is stored, the target list is
 * rebuilt without it and the label is refreshed. A new question is requested only if a target is
 * already chosen.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;

class SourceLanguageSelectedListener implements ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> {

    final TranslateQuestionFragment fragment;

    SourceLanguageSelectedListener(TranslateQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(PickerItemLanguage language) {
        if(language.getLanguage() != fragment.sourceLanguage) {
            fragment.sourceLanguage = language.getLanguage();
            fragment.buildTargetLanguagePicker(fragment.sourceLanguage);
            fragment.sourceLanguageLabel.setText(LanguageResourceMapper.getByCode(fragment.sourceLanguage).getNameResource());
            if(fragment.targetLanguage != null) {
                fragment.requestQuestion(fragment.sourceLanguage, fragment.targetLanguage);
            }
        }
    }

}
