/*
 * Handles a target-language pick for the translation fragment. A pick equal to the current source
 * is ignored, so source and target never end up the same through this path. Otherwise the target
 * is stored and saved, the source picker is rebuilt and the label is refreshed. A new question is
 * requested when a source is set.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.kingdoms.ui.factory.QuestionsFactoryUtils;
import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;

class TargetLanguageSelectedListener implements ItemPickerDialog.OnItemSelectedListener<PickerItemLanguage> {

    final TranslateQuestionFragment fragment;

    TargetLanguageSelectedListener(TranslateQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(PickerItemLanguage language) {
        if(language.getLanguage() != fragment.sourceLanguage) {
            fragment.targetLanguage = language.getLanguage();
            // Saved so that afterViews can read this target back through getTranslateToLanguage
            // when no target is set yet.
            QuestionsFactoryUtils.getInstance(fragment.getApplicationContext()).saveTranslateToLanguage(fragment.targetLanguage);
            fragment.buildSourceLanguagePicker(fragment.targetLanguage);
            fragment.targetLanguageLabel.setText(LanguageResourceMapper.getByCode(fragment.targetLanguage).getNameResource());
            if(fragment.sourceLanguage != null) {
                fragment.requestQuestion(fragment.sourceLanguage, fragment.targetLanguage);
            }
        }
    }
}
