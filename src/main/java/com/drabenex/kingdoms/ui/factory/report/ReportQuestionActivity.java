/*
 * Hosts the question report screen. createFragment supplies a ReportQuestionFragment for the
 * channel, and this activity receives its callbacks. A chosen reason or a free-text comment
 * becomes a ReportedQuestionDto carrying the question id and the language, and sendReport hands it
 * to a ReportQuestionTask. ReportQuestionActivity_ reads the question, channel and language from
 * the intent, and getIntent builds an intent for that subclass.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.ReportedQuestionDto;
import com.drabenex.kingdoms.dto.enums.DisapprovalReason;
import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;

public class ReportQuestionActivity extends KingdomsBaseActivity implements AbstractReportFragment.Callbacks {

    protected ChannelDto channelDto;

    protected QuestionDTO question;

    /**
     * A plain language string, copied unchanged into each report.
     */
    protected String language;

    protected SoundManager soundManager;

    protected QuestionDataSource questionDataSource;

    public static Intent getIntent(Context context, ChannelDto channelDto, QuestionDTO question, String language) {
        return ReportQuestionActivity_.intent(context).mQuestion(question).mChannelDto(channelDto).mLanguage(language)
                .get();
    }

    @Override
    protected Fragment createFragment() {
        // Only the channel is passed to the fragment. The question and language stay here and are
        // added when a report is built.
        return ReportQuestionFragment.getNewFragment(channelDto);
    }

    @Override
    public void onCommentWritten(String comment) {
        // The comment path always records the OTHER reason together with the comment text.
        ReportedQuestionDto reportDto = new ReportedQuestionDto();
        reportDto.setQuestionId(question.getId());
        reportDto.setLanguage(language);
        reportDto.setErrorType(QuestionDisapprovalReason.OTHER);
        reportDto.setComment(comment);
        sendReport(reportDto);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up plays the back sound, goes back, and then hides the keyboard if a view still has
        // focus.
        if (id == android.R.id.home) {
            soundManager.play(R.raw.sfx_back);
            onBackPressed();
            // Hiding the keyboard needs the focused view's window token, so nothing is hidden when
            // no view has focus.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReported(DisapprovalReason reason) {
        ReportedQuestionDto reportDto = new ReportedQuestionDto();
        reportDto.setQuestionId(question.getId());
        reportDto.setLanguage(language);
        // The cast throws ClassCastException for any DisapprovalReason that is not a
        // QuestionDisapprovalReason.
        reportDto.setErrorType((QuestionDisapprovalReason) reason);

        sendReport(reportDto);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);

        // The bar shows the logo and the Up arrow but no title.
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void sendReport(ReportedQuestionDto reportedQuestionDto) {
        // The task gets this activity both in its constructor and in execute, together with the
        // loading string.
        new ReportQuestionTask(this, getString(R.string.loading), reportedQuestionDto).execute(this);
    }
}
