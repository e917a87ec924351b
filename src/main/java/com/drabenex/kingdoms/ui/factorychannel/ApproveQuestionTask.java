/*
 * Sends an approve request for one swiped question in the background and keeps the fragment's
 * approveCount in step. The swipe handler raises that counter when the swipe is made. Each
 * outcome, success or exception, lowers it once here. On success the fragment either reports that
 * no questions remain or, if the data source asks for a forced refresh, redraws the list. On
 * failure the question goes back into the data source's current list at its swipe-time position.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class ApproveQuestionTask extends AuthDialogErrorManagedAsyncTask<BaseQuestionListFragment, QuestionQueryListDto> {
    final BaseQuestionListFragment fragment;
    final QuestionDTO question;
    final int position;

    ApproveQuestionTask(BaseQuestionListFragment fragment, QuestionDTO question, int position) {
        this.fragment = fragment;
        this.question = question;
        this.position = position;
    }

    @Override
    public QuestionQueryListDto doInBackground() throws Exception {
        return fragment.questionDataSource.approveQuestion(
            fragment.channelDto.getId(),
            question.getLanguage(),
            question.getId(),
            question
        );
    }

    @Override
    protected void onPostExecute(BaseQuestionListFragment fragment, QuestionQueryListDto result) {
        super.onPostExecute(fragment, result);
        --fragment.approveCount;
        // The end callback fires only when the list is empty and no approve, reject or revisit
        // request is outstanding. For example, approveCount 1 falls to 0 above, and with the other
        // two counts at 0 and no items it fires.
        if (fragment.adapter.getItemCount() == 0 &&
            fragment.approveCount == 0 && fragment.rejectCount == 0 && fragment.revisitCount == 0) {
            fragment.callbacks.onNoMoreQuestions();
        }
        else if (fragment.questionDataSource.isForceRefresh()) {
            // Only the first entry of the result list is shown.
            fragment.showQuestions(
                result.getResult().get(0).getQuestionDtos()
            );
        }
    }

    @Override
    protected void onException(BaseQuestionListFragment fragment, Exception e) {
        // The flag is set before the base handler runs, so it applies to this exception.
        setShowError(false);

        --fragment.approveCount;

        this.fragment.questionDataSource.addQuestionOnCurrentList(position, question);
        super.onException(fragment, e);
    }
}
