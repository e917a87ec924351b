package com.drabenex.kingdoms.ui.factory.suggest;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Saves the edit of a question (its image first, when one was picked or kept), then hands the
 * saved question back to the screen that opened the editor.
 */
class EditQuestionTask extends AuthDialogErrorManagedAsyncTask<SuggestQuestionActivity, QuestionDTO> {

    final SuggestQuestionActivity activity;
    final QuestionDTO oldQuestion;
    final QuestionDTO newQuestion;
    final String imagePath;

    EditQuestionTask(SuggestQuestionActivity activity, String loadingMessage, QuestionDTO oldQuestion, QuestionDTO newQuestion, String imagePath) {
        super(loadingMessage);
        this.activity = activity;
        this.oldQuestion = oldQuestion;
        this.newQuestion = newQuestion;
        this.imagePath = imagePath;
    }

    @Override
    public QuestionDTO doInBackground() throws Exception {
        activity.applyImage(newQuestion, oldQuestion, imagePath);
        // The data source hands its first two ids on as the channel's and the question's (as the
        // moderation calls pass them), and the content is edited in the question's language.
        return activity.questionDataSource.editQuestionContent(activity.channelDto.getId(), oldQuestion.getId(), oldQuestion.getLanguage(), newQuestion);
    }

    @Override
    protected void onPostExecute(SuggestQuestionActivity host, QuestionDTO result) {
        super.onPostExecute(host, result);
        host.onQuestionEdited(result);
    }
}
