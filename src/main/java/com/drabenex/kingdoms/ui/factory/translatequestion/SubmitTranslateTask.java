/*
 * Background task that sends fragment.translatedQuestion for the current question, keyed by
 * channel id and question id, then has the host load the next question.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Sends the translation of the current question, then goes on to the next one.
 */
class SubmitTranslateTask extends AuthDialogErrorManagedAsyncTask<TranslateQuestionFragment, Void> {

    final TranslateQuestionFragment fragment;

    SubmitTranslateTask(TranslateQuestionFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
    }

    @Override
    public Void doInBackground() throws Exception {
        // Reads currentQuestion and translatedQuestion from the fragment when the task runs, so
        // both must be set before it starts and kept unchanged while it runs.
        fragment.questionDataSource.sendTranslatedQuestion(fragment.channelDto.getId(), fragment.currentQuestion.getId(), fragment.translatedQuestion);
        return null;
    }

    @Override
    protected void onPostExecute(TranslateQuestionFragment host, Void result) {
        super.onPostExecute(host, result);
        host.loadNextQuestion();
    }
}
