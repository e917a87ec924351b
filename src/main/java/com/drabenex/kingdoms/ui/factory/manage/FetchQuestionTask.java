package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Takes the next question of the data source's current list and shows it; showQuestion turns a
 * null (the list is over) into onNoMoreQuestions.
 */
class FetchQuestionTask extends AuthDialogErrorManagedAsyncTask<BaseManageQuestionFragment, QuestionDTO> {
    final BaseManageQuestionFragment fragment;

    FetchQuestionTask(BaseManageQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public QuestionDTO doInBackground() throws Exception {
        return fragment.questionDataSource.getNextQuestion();
    }

    @Override
    protected void onPostExecute(BaseManageQuestionFragment host, QuestionDTO question) {
        super.onPostExecute(host, question);
        host.showQuestion(question);
    }
}
