/*
 * Loads the next page of questions off the main thread through the fragment's questionDataSource,
 * then shows the questions of the first result entry and clears the fragment's loadingMore flag.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class LoadMoreQuestionsTask extends AuthDialogErrorManagedAsyncTask<BaseQuestionListFragment, QuestionQueryListDto> {
    final BaseQuestionListFragment fragment;

    LoadMoreQuestionsTask(BaseQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public QuestionQueryListDto doInBackground() throws Exception {
        return fragment.questionDataSource.getMoreQuestions();
    }

    @Override
    protected void onPostExecute(BaseQuestionListFragment resultReceiver, QuestionQueryListDto questionObject) {
        super.onPostExecute(resultReceiver, questionObject);
        // Only a non-empty result clears loadingMore; an empty result list leaves the flag true
        // and shows nothing.
        if (!questionObject.getResult().isEmpty()) {
            resultReceiver.loadingMore = false;
            // Only the first result entry's questions are shown; any further entries in the reply
            // are not read.
            resultReceiver.showQuestions(questionObject.getResult().get(0).getQuestionDtos());
        }
    }

    @Override
    protected void onException(BaseQuestionListFragment resultReceiver, Exception ex) {
        super.onException(resultReceiver, ex);
        // Failure clears loadingMore after the base class has handled the exception, the same flag
        // a non-empty result clears.
        resultReceiver.loadingMore = false;
    }
}
