/*
 * Uploads a suggested question off the main thread and then reports success on it. The background
 * step stamps the question's source, attaches the chosen image, flags the activity's question data
 * source as edited and sends the question to the activity's current channel. The post-execute step
 * tracks the addition and the send, shows a long toast and then opens the channel.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionProcessedResponseDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

/*
 * Task for send suggested question.
 */
class SendSuggestedQuestionTask extends AuthDialogErrorManagedAsyncTask<SuggestQuestionActivity, QuestionProcessedResponseDto> {

    final QuestionDTO question;
    final String selectedImagePath;
    final SuggestQuestionActivity activity;

    SendSuggestedQuestionTask(SuggestQuestionActivity activity, String loadingString, QuestionDTO question, String selectedImagePath) {
        super( loadingString );

        this.activity = activity;
        this.question = question;
        this.selectedImagePath = selectedImagePath;
    }

    @Override
    protected void onPostExecute(SuggestQuestionActivity activity, QuestionProcessedResponseDto result) {
        super.onPostExecute(activity, result);

        activity.trackQuestionAdded( question.getQuestionType() );
        activity.trackSendQuestion(activity, question);

        Utils.showLongToast( this.activity.getApplicationContext(), this.activity.getString(R.string.question_sent_old) );

        // Navigation comes last, after tracking and the toast have finished using the activity.
        activity.openChannelAfterSend();
    }

    @Override
    public QuestionProcessedResponseDto doInBackground() throws Exception {
        question.setSource("ANDROID_CLIENT");
        // Runs before the send so the attached image is part of the uploaded question.
        activity.attachImage(question, selectedImagePath);
        activity.questionDataSource.setQuestionEdited(true);
        final QuestionProcessedResponseDto questionProcessedResponseDto =  activity.questionDataSource.sendSuggestedQuestion(activity.channelDto.getId(), question);

        return questionProcessedResponseDto;
    }
}
