package com.drabenex.kingdoms.ui.factory.suggest;

import com.drabenex.kingdoms.ui.factory.widget.SuggestQuestionEditText;

/**
 * Each change of the question's text is checked for characters a question may not hold.
 */
class QuestionTextListener implements SuggestQuestionEditText.Listener {
    final SuggestQuestionEditFragment fragment;

    QuestionTextListener(SuggestQuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(SuggestQuestionEditText editText) {
        fragment.validateQuestionText(editText);
    }
}
