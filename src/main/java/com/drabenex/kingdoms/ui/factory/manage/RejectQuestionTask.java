package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Rejects (disables) the current question (status REJECTED) in its own language, then goes on to the next question of the list, or ends when the
 * question was handed in alone or the list has no more.
 */
class RejectQuestionTask extends AuthDialogErrorManagedAsyncTask<BaseManageQuestionFragment, QuestionQueryListDto> {
    final BaseManageQuestionFragment fragment;

    RejectQuestionTask(BaseManageQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public QuestionQueryListDto doInBackground() throws Exception {
        QuestionDTO question = fragment.currentQuestion;
        return fragment.questionDataSource.rejectQuestion(fragment.channel.getId(), question.getLanguage(), question.getId(), question);
    }

    @Override
    protected void onPostExecute(BaseManageQuestionFragment host, QuestionQueryListDto result) {
        super.onPostExecute(host, result);
        // The data source took the question out of the loaded list, so the next one now stands at
        // the same index. A question handed in alone ends the screen.
        if (host.questionIndex > -1 && host.questionDataSource.hasMoreQuestions()) {
            host.fetchQuestion();
        } else {
            host.callbacks.onNoMoreQuestions();
        }
    }
}
