/*
 * Click listener that forwards a tap on its view to the fragment's sendQuestion; the clicked view
 * itself is not used.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.view.View;

class AnswerButtonClickListener implements View.OnClickListener {
    final SuggestQuestionEditFragment fragment;

    AnswerButtonClickListener(SuggestQuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendQuestion();
    }
}
