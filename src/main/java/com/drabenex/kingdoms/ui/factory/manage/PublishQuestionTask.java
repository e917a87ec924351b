package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Publishes the current question (status APPROVED) in its own language, then goes on to the next question of the list, or ends when the
 * question was handed in alone or the list has no more.
 */
class PublishQuestionTask extends AuthDialogErrorManagedAsyncTask<BaseManageQuestionFragment, QuestionQueryListDto> {
    final BaseManageQuestionFragment fragment;

    PublishQuestionTask(BaseManageQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public QuestionQueryListDto doInBackground() throws Exception {
        QuestionDTO question = fragment.currentQuestion;
        return fragment.questionDataSource.approveQuestion(fragment.channel.getId(), question.getLanguage(), question.getId(), question);
    }

    @Override
    protected void onPostExecute(BaseManageQuestionFragment host, QuestionQueryListDto result) {
        super.onPostExecute(host, result);
        // A published question stays in the loaded list, so the next one is one place further on,
        // as after a skip. A question handed in alone ends the screen.
        if (host.questionIndex > -1 && host.questionDataSource.hasMoreQuestions()) {
            host.fetchQuestion();
            host.questionIndex++;
            host.callbacks.onNextQuestion();
        } else {
            host.callbacks.onNoMoreQuestions();
        }
    }
}
