/*
 * Fetches the questions for the fragment's channel in the background. It filters by the fragment's
 * language, country and question status plus this task's search text and sorting, then passes the
 * first result group's questions to showQuestions. An empty answer to a request without search
 * text ends the flow through onNoMoreQuestions instead.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.text.TextUtils;

import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.kingdoms.dto.enums.QuestionSorting;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;

class LoadQuestionsTask extends AuthDialogErrorManagedAsyncTask<BaseQuestionListFragment, QuestionQueryListDto> {
    final BaseQuestionListFragment fragment;
    final String searchText;
    final QuestionSorting sorting;

    LoadQuestionsTask(BaseQuestionListFragment fragment, String caller, String searchText, QuestionSorting sorting) {
        super(caller);
        this.fragment = fragment;
        this.searchText = searchText;
        this.sorting = sorting;
    }

    @Override
    protected void onPostExecute(BaseQuestionListFragment fragment, QuestionQueryListDto result) {
        super.onPostExecute(fragment, result);
        // With search text, an empty reply still reaches showQuestions. A search with no hits
        // therefore shows an empty list rather than ending the flow.
        if (TextUtils.isEmpty(searchText) && (
            result.getResult().isEmpty() || result.getResult().get(0).getQuestionDtos().isEmpty())) {
            fragment.callbacks.onNoMoreQuestions();
        } else {
            fragment.showQuestions(
                result.getResult().isEmpty() ? new ArrayList<>() : result.getResult().get(0).getQuestionDtos()
            );
        }
    }

    @Override
    public QuestionQueryListDto doInBackground() throws Exception {
        return fragment.questionDataSource.getQuestionsByChannel(
            fragment.channelDto.getId(), fragment.getLanguageName(), fragment.getCountryName(), fragment.getQuestionStatus(), searchText, sorting);
    }
}
