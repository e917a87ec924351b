/*
 * Loads the suggested questions on a background thread and hands them to the fragment passed to
 * onPostExecute. The query uses the channel's id and the fragment's language, status IN_REVISION,
 * and sorts by modification date.
 */
package com.drabenex.kingdoms.ui.factorychannel.suggested;

import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.kingdoms.dto.enums.QuestionSorting;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;

/**
 * Fetches the channel's suggested questions (waiting in revision) in the fragment's language.
 */
class LoadSuggestedQuestionsTask extends AuthDialogErrorManagedAsyncTask<SuggestListFragment, QuestionQueryListDto> {
    /**
     * Read only in doInBackground; onPostExecute uses the fragment the base task passes in.
     */
    final SuggestListFragment fragment;

    LoadSuggestedQuestionsTask(SuggestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public QuestionQueryListDto doInBackground() throws Exception {
        // Reads the fragment's fields off the main thread; the two other parameters are passed as
        // empty strings.
        return fragment.questionDataSource.getQuestionsByChannel(fragment.channelDto.getId(), fragment.language, "",
                QuestionStatus.IN_REVISION, "", QuestionSorting.modification_date);
    }

    @Override
    protected void onPostExecute(SuggestListFragment fragment, QuestionQueryListDto result) {
        super.onPostExecute(fragment, result);
        // Only the first entry of the result list is shown. With no entries an empty list is shown
        // instead, so the adapter's old rows are cleared and not left on screen.
        if (!result.getResult().isEmpty()) {
            fragment.showQuestions(result.getResult().get(0).getQuestionDtos());
        } else {
            fragment.showQuestions(new ArrayList<>());
        }
    }
}
