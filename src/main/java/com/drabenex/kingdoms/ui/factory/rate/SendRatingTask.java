/*
 * Sends one QuestionRatingDto through the fragment's question data source in the background while
 * the given loading message shows, then starts the exit animation of the vote buttons on the host.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Sends the vote, then the vote buttons leave and the next question comes.
 */
class SendRatingTask extends AuthDialogErrorManagedAsyncTask<RateQuestionFragment, Void> {
    final RateQuestionFragment fragment;
    final QuestionRatingDto rating;

    SendRatingTask(RateQuestionFragment fragment, String loadingMessage, QuestionRatingDto rating) {
        super(loadingMessage);
        this.fragment = fragment;
        this.rating = rating;
    }

    @Override
    public Void doInBackground() throws Exception {
        fragment.questionDataSource.sendQuestionRating(rating);
        return null;
    }

    @Override
    protected void onPostExecute(RateQuestionFragment host, Void result) {
        super.onPostExecute(host, result);
        // The next question is not loaded here. It follows when that animation ends, through
        // VoteButtonsOutListener calling nextQuestion.
        host.animateVoteButtonsOut();
    }
}
