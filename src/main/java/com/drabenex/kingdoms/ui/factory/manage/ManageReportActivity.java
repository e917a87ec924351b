/*
 * Hosts ManageReportFragment for a channel and, optionally, one of its questions. The static
 * factories build the launch intent through ManageReportActivity_, whose extras fill channelDto,
 * question and reportFilter before createFragment passes them to the fragment. The fragment's
 * toRules callback opens the channel's community info screen. The action bar's home button plays a
 * back sound and closes the activity.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.channel.profile.community.CommunityChannelInfoActivity;

/**
 * Shows the reports filed on a channel or on one of its questions, in one language.
 */
public class ManageReportActivity extends KingdomsBaseActivity implements ManageReportFragment.Callbacks {

    /**
     * Filled from the intent extra by ManageReportActivity_; toRules reads its domain.
     */
    protected ChannelDto channelDto;
    /**
     * Null for the channel's own reports.
     */
    protected QuestionDTO question;
    /**
     * Passed unchanged to the fragment; createIntent puts the language here.
     */
    protected String reportFilter;

    /**
     * Set by ManageReportActivity_ before onCreate; used here for the back sound.
     */
    protected SoundManager soundManager;

    /**
     * The channel's reports in this language (from the owner's channel screen).
     */
    public static Intent createIntent(Context context, ChannelDto channelDto, String language) {
        // The language is handed on as the report filter.
        return getIntentToChannelReports(context, channelDto, language);
    }

    public static Intent getIntentToChannelReports(Context context, ChannelDto channelDto, String reportFilter) {
        // No question extra is written, so question stays null and the fragment loads the
        // channel's own reports.
        return ManageReportActivity_.intent(context).mChannelDto(channelDto).mReportFilter(reportFilter).get();
    }

    public static Intent getIntentToQuestionReports(Context context, ChannelDto channelDto, QuestionDTO question, String reportFilter) {
        // Adds the question extra, which makes the fragment load that question's reports instead
        // of the channel's.
        return ManageReportActivity_.intent(context).mChannelDto(channelDto).mQuestion(question).mReportFilter(reportFilter).get();
    }

    @Override
    protected Fragment createFragment() {
        // A null question is passed through as is, and the fragment treats it as the channel case.
        return ManageReportFragment.newFragment(channelDto, question, reportFilter);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        // Turns the home icon into an up arrow, which onOptionsItemSelected handles.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow plays the back sound and then closes this screen directly, rather than
        // going to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            soundManager.play(R.raw.sfx_back);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void toRules() {
        // Opens the rules of the channel's community by its domain. The intent is built with the
        // application context but started by this activity.
        startActivity(CommunityChannelInfoActivity.getIntent(getApplicationContext(), channelDto.getDomain()));
    }
}
