/*
 * Submits a question report through the activity's question data source and always ends by
 * finishing the activity. After success it returns the activity's own launching intent as a
 * RESULT_OK result. After an exception it finishes with no result set here.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.app.Activity;
import android.content.Intent;

import com.drabenex.kingdoms.dto.ReportedQuestionDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class ReportQuestionTask extends AuthDialogErrorManagedAsyncTask<ReportQuestionActivity, Void> {
    final ReportQuestionActivity activity;
    final ReportedQuestionDto reportedQuestion;

    ReportQuestionTask(ReportQuestionActivity activity, String factoryId, ReportedQuestionDto reportedQuestion) {
        super(factoryId);
        this.activity = activity;
        this.reportedQuestion = reportedQuestion;
    }

    @Override
    public Void doInBackground() throws Exception {
        activity.questionDataSource.reportQuestion(reportedQuestion);
        return null;
    }

    @Override
    public void onPostExecute(ReportQuestionActivity host, Void result) {
        super.onPostExecute(host, result);

        Intent data = activity.getIntent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onException(ReportQuestionActivity host, Exception e) {
        // Turned off before delegating, so the base exception handling already sees error display
        // disabled for this failure.
        setShowError(false);
        super.onException(host, e);
        activity.finish();
    }
}
