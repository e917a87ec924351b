/*
 * Supplies a Callbacks implementation whose mistake report does nothing; RateQuestionFragment
 * returns it from getDummyCallbacks, passing itself to the constructor.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.QuestionDTO;

class DummyCallbacks implements RateQuestionFragment.Callbacks {
    final RateQuestionFragment fragment;

    DummyCallbacks(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuestionMistake(QuestionDTO questionDTO, Language selectedLanguage) {
    }
}
