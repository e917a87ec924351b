package com.drabenex.kingdoms.ui.factory.suggest;

/**
 * Shows the image of the question being edited once the question view is laid out.
 */
class QuestionImageLoader implements Runnable {
    final SuggestQuestionEditFragment fragment;

    QuestionImageLoader(SuggestQuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.gameStatusManager.loadQuestionImage(fragment.question, fragment.questionEditView);
    }
}
