package com.drabenex.kingdoms.ui.factory.report;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ReportedChannelDto;
import com.drabenex.kingdoms.dto.enums.ChannelDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.DisapprovalReason;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;

/**
 * Report a channel: a reason (ReportChannelFragment), with a comment for "other" and a details
 * page for a copyright infringement (ReportCopyrightInfringement), then the report is sent in the
 * channel's language (its default one when none is given).
 */
public class ReportChannelActivity extends KingdomsBaseActivity implements ReportChannelFragment.Callbacks, ReportCopyrightInfringement.Callbacks {

    /**
     * Set from intent extras by ReportChannelActivity_ before the base onCreate runs; language may
     * be null.
     */
    protected ChannelDto channelDto;

    protected Language language;

    protected SoundManager soundManager;

    protected CanalesDataSource channelDataSource;

    public static Intent getIntent(Context context, ChannelDto channelDto, Language language) {
        // The intent targets the generated subclass ReportChannelActivity_, which is the class
        // that loads these extras into the fields.
        return ReportChannelActivity_.intent(context).mChannelDto(channelDto).mLanguage(language).get();
    }

    @Override
    protected Fragment createFragment() {
        return ReportChannelFragment.getNewFragment(channelDto, language);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onCommentWritten(String comment) {
        ReportedChannelDto reportDto = newReport();
        reportDto.setErrorType(ChannelDisapprovalReason.OTHER);
        reportDto.setComment(comment);
        sendReport(reportDto);
    }

    @Override
    public void onReported(DisapprovalReason reason) {
        ReportedChannelDto reportDto = newReport();
        // The cast requires a ChannelDisapprovalReason; any other DisapprovalReason would throw
        // ClassCastException here.
        reportDto.setErrorType((ChannelDisapprovalReason) reason);
        sendReport(reportDto);
    }

    @Override
    public void onCopyrightInfringement() {
        // The title shown uses the localization for the chosen language when there is one;
        // otherwise it uses the channel's default localization.
        String title = (language != null && channelDto.getLocalization(language) != null ? channelDto.getLocalization(language)
                : channelDto.getLocalization()).getName();
        replaceContent(ReportCopyrightInfringement.getNewFragment(title, channelDto), true);
    }

    @Override
    public void onOkClicked() {
        onReported(ChannelDisapprovalReason.COPYRIGHT_INFRIGEMENT);
    }

    private ReportedChannelDto newReport() {
        ReportedChannelDto reportDto = new ReportedChannelDto(channelDto.getId());
        reportDto.setLanguage(language != null ? language.getCode() : channelDto.getDefaultLanguage());
        return reportDto;
    }

    private void sendReport(ReportedChannelDto reportedChannelDto) {
        new ReportChannelTask(this, getString(R.string.loading), reportedChannelDto).execute(this);
    }
}
