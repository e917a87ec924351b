package com.drabenex.kingdoms.ui.factory.manage;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestQuestionActivity;

/**
 * Hosts the manage fragment that fits the question's status: published, disabled (rejected) or
 * suggested (in revision). Edits go to SuggestQuestionActivity and come back to the fragment;
 * reports open ManageReportActivity.
 */
public class ManageQuestionActivity extends KingdomsBaseActivity implements BaseManageQuestionFragment.Callbacks {

    static final int EDIT_QUESTION_REQUEST = 1230;

    protected ChannelDto channelDto;
    protected ChannelLocalizationDto channelLocalizationDto;
    /**
     * Set only when one question is handed in; otherwise questionIndex points into the data
     * source's loaded list.
     */
    protected QuestionDTO question;
    protected int questionIndex = -1;
    protected QuestionStatus questionStatus;

    protected SoundManager soundManager;
    protected QuestionDataSource questionDataSource;

    /**
     * The question at this position of the list the data source has loaded, with the status of
     * that list.
     */
    public static Intent getIntent(Context context, ChannelDto channelDto, ChannelLocalizationDto channelLocalizationDto,
                                   int position, QuestionStatus status) {
        return ManageQuestionActivity_.intent(context).mChannelDto(channelDto).mLocalizationDto(channelLocalizationDto)
                .mQuestionIndex(position).mQuestionStatus(status).get();
    }

    /**
     * One suggested question, in the channel's localization of this language.
     */
    public static Intent createIntent(Context context, ChannelDto channelDto, QuestionDTO question, String language) {
        return ManageQuestionActivity_.intent(context).mChannelDto(channelDto).mLocalizationDto(channelDto.getLocalization(language))
                .mQuestion(question).mQuestionStatus(QuestionStatus.IN_REVISION).get();
    }

    @Override
    protected Fragment createFragment() {
        if (questionStatus == QuestionStatus.APPROVED) {
            return ManageAcceptedQuestionFragment.newFragment(channelDto, channelLocalizationDto, questionIndex);
        } else if (questionStatus == QuestionStatus.REJECTED) {
            return ManageRejectedQuestionFragment.newFragment(channelDto, channelLocalizationDto, questionIndex);
        } else if (question != null) {
            return ManageSuggestedQuestionFragment.newFragment(channelDto, channelLocalizationDto, question);
        }
        return ManageSuggestedQuestionFragment.newFragment(channelDto, channelLocalizationDto, questionIndex);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            soundManager.play(R.raw.sfx_back);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReport(QuestionDTO question) {
        startActivity(ManageReportActivity.getIntentToQuestionReports(this, channelDto, question, question.getLanguage()));
    }

    @Override
    public void onEdit(QuestionDTO q) {
        startActivityForResult(SuggestQuestionActivity.getIntent(this, channelDto, q, Language.get(q.getLanguage()),
                channelLocalizationDto), EDIT_QUESTION_REQUEST);
    }

    @Override
    public void onEdit(int idx) {
        onEdit(questionDataSource.getQueryQuestionByIndex(idx));
    }

    @Override
    public void onNoMoreQuestions() {
        finish();
    }

    @Override
    public void onNextQuestion() {
        questionIndex++;
    }

    /**
     * The edit screen was started by the activity, so the fragment receives its result only
     * through this forwarding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
