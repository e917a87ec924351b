/*
 * Callbacks whose onAddPromoText does nothing; TranslateQuestionFragment returns one from
 * getDummyCallbacks, and the stored fragment is never read here.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import com.drabenex.kingdoms.dto.QuestionDTO;

class DummyCallbacks implements TranslateQuestionFragment.Callbacks {

    final TranslateQuestionFragment fragment;

    DummyCallbacks(TranslateQuestionFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAddPromoText(QuestionDTO question, QuestionDTO translate) {
    }
}
