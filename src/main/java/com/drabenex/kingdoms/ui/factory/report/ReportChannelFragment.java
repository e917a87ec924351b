package com.drabenex.kingdoms.ui.factory.report;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.ChannelDisapprovalReason;
import com.drabenex.kingdoms.utils.KingdomsUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportChannelFragment extends AbstractReportFragment<ReportChannelFragment.Callbacks> {

    /**
     * Read from the mLanguage argument. It stays null when the builder was given none, and then
     * getChannelLocalization uses the default localization.
     */
    protected Language language;

    /**
     * With no language argument, or none of the channel's localizations in it, the channel's
     * default localization is used. The cover and subtitle in init both read from this.
     */
    private ChannelLocalizationDto getChannelLocalization() {
        if (language != null && channelDto.getLocalization(language) != null) {
            return channelDto.getLocalization(language);
        } else {
            return channelDto.getLocalization();
        }
    }

    /**
     * Builds the ReportChannelFragment_ subclass, because that subclass is the one that reads the
     * bundled channel and language and binds the views.
     */
    public static ReportChannelFragment getNewFragment(ChannelDto channelDto, Language language) {
        return ReportChannelFragment_.builder().mChannelDto(channelDto).mLanguage(language).build();
    }

    @Override
    protected void populateReasons() {
        List<ReportTypeItem> items = new ArrayList<>();

        for (ReportReason reason : ReportChannelHelper.getAvailableReasons()) {
            items.add(new ReportTypeItem(reason));
        }
        // The adapter is rebuilt on each call, so the previous checked row is not carried over
        // automatically.
        adapter = new ReportTypeAdapter(getApplicationContext(), items);

        // A selectedIndex of -1 means no row is chosen. A restored index checks that row again on
        // the new adapter.
        if (selectedIndex != -1) {
            adapter.check(selectedIndex);
        }

        reasonsList.setAdapter(adapter);
    }

    @Override
    public void init() {
        super.init();
        headerTitleView.setText(R.string.report_channel);
        problemTitleView.setText(R.string.report_problem_title);

        ChannelLocalizationDto channelLocalization = getChannelLocalization();
        KingdomsUtils.loadCoverChannel(channelCover, channelLocalization);

        // Calls getChannelLocalization a second time. It returns the same localization as the
        // cover used as long as language and channelDto have not changed.
        subtitleView.setText(getChannelLocalization().getName());

        populateReasons();
    }

    @Override
    public void okButtonClick() {
        if (selectedReason.isOther()) {
            callbacks.onCommentWritten(commentInput.getText());
        } else if (selectedReason.equals(ChannelDisapprovalReason.COPYRIGHT_INFRIGEMENT)) {
            callbacks.onCopyrightInfringement();
        } else {
            callbacks.onReported(selectedReason);
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new ReportChannelCallbacksAdapter(this);
    }

    public interface Callbacks extends AbstractReportFragment.Callbacks {
        void onCopyrightInfringement();
    }
}
