package com.drabenex.kingdoms.ui.factory.rate;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Gets the next question to rate in the chosen language and country: the first request loads the
 * channel's questions, the later ones take the next of them. With none left the player is told.
 */
class LoadQuestionTask extends AuthDialogErrorManagedAsyncTask<RateQuestionFragment, QuestionDTO> {
    final RateQuestionFragment fragment;

    LoadQuestionTask(RateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public QuestionDTO doInBackground() throws Exception {
        long channelId = fragment.channelDto.getId();
        if (!fragment.hasRequestedQuestions) {
            fragment.hasRequestedQuestions = true;
            return fragment.questionDataSource.loadRateQuestions(channelId, fragment.language, fragment.country);
        }
        return fragment.questionDataSource.getNextRateQuestion(channelId, fragment.language, fragment.country);
    }

    @Override
    protected void onPostExecute(RateQuestionFragment host, QuestionDTO question) {
        super.onPostExecute(host, question);
        host.question = question;
        if (question != null) {
            host.hasAnswered = false;
            host.loadQuestion(question);
        } else {
            host.showNoQuestionsDialog(R.string.no_more_questions_rate);
        }
    }
}
