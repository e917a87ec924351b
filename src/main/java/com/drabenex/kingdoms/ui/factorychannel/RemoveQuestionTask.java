/*
 * Removes one question from the data source's current list in the background. If the data source
 * asks for a forced refresh, it redraws the fragment's list from the first group of the returned
 * result. It adjusts no pending counter and adds no exception handling beyond the base task.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class RemoveQuestionTask extends AuthDialogErrorManagedAsyncTask<BaseQuestionListFragment, QuestionQueryListDto> {
    final BaseQuestionListFragment fragment;
    final QuestionDTO question;

    RemoveQuestionTask(BaseQuestionListFragment fragment, QuestionDTO question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public QuestionQueryListDto doInBackground() throws Exception {
        return fragment.questionDataSource.removeQuestionOfCurrentList(question);
    }

    @Override
    protected void onPostExecute(BaseQuestionListFragment fragment, QuestionQueryListDto result) {
        super.onPostExecute(fragment, result);
        // A null result, a null list or a null first entry each skip the refresh.
        if (result != null && result.getResult() != null && result.getResult().get(0) != null &&
            fragment.questionDataSource.isForceRefresh()) {
            fragment.showQuestions(result.getResult().get(0).getQuestionDtos());
        }
    }
}
