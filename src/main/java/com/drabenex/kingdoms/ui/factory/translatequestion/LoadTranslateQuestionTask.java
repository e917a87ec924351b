/*
 * Background task that loads the questions to translate for one origin and target pair into the
 * fragment's data source. Back on the host, it refreshes the menu and then branches on whether any
 * question came back.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Fetches the channel's questions to translate from origin into target, then shows the first
 * one, or tells the user there are none left.
 */
class LoadTranslateQuestionTask extends AuthDialogErrorManagedAsyncTask<TranslateQuestionFragment, Void> {

    final TranslateQuestionFragment fragment;
    final Language origin;
    final Language target;

    LoadTranslateQuestionTask(TranslateQuestionFragment fragment, String loadingMessage, Language origin, Language target) {
        super(loadingMessage);
        this.fragment = fragment;
        this.origin = origin;
        this.target = target;
    }

    @Override
    public Void doInBackground() throws Exception {
        // The loaded questions stay in questionDataSource instead of being returned, which is why
        // the result type is Void and onPostExecute asks the data source.
        fragment.questionDataSource.loadTranslateQuestions(fragment.channelDto.getId(), origin, target);
        return null;
    }

    @Override
    protected void onPostExecute(TranslateQuestionFragment host, Void result) {
        super.onPostExecute(host, result);
        // Runs before either branch, so the menu matches the loaded queue whether or not it is
        // empty.
        host.refreshOptionsMenu();
        if (host.questionDataSource.hasQuestionToTranslate()) {
            host.loadCorrectQuestion();
        } else {
            host.showNoMoreQuestionsDialog();
        }
    }
}
