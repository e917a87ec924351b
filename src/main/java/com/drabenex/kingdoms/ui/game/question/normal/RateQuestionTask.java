/*
 * Sends a question rating through the fragment's question data source on the background path of an
 * AuthDialogErrorManagedAsyncTask, returning no result value.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class RateQuestionTask extends AuthDialogErrorManagedAsyncTask<QuestionFragment, Void> {

    final QuestionFragment fragment;
    final QuestionRatingDto rating;

    RateQuestionTask(QuestionFragment fragment, QuestionRatingDto rating) {

        this.fragment = fragment;
        this.rating = rating;
    }

    @Override
    protected void onException(QuestionFragment activity, Exception exception) {
        // The show-error flag is cleared before the base handler runs, so a failed rating is
        // handled with that flag off.
        setShowError(false);
        super.onException(activity, exception);

    }

    @Override
    public Void doInBackground() throws Exception {
        this.fragment.questionDataSource.sendQuestionRating(rating);
        return null;
    }
}
