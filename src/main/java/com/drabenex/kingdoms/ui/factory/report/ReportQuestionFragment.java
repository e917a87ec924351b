package com.drabenex.kingdoms.ui.factory.report;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.utils.KingdomsUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportQuestionFragment extends AbstractReportFragment<AbstractReportFragment.Callbacks> {

    public static ReportQuestionFragment getNewFragment(ChannelDto channelDto) {
        // Builds ReportQuestionFragment_ so that the channel argument is read and the views are
        // bound. No language is passed.
        return ReportQuestionFragment_.builder().mChannelDto(channelDto).build();
    }

    @Override
    protected void populateReasons() {
        List<ReportTypeItem> items = new ArrayList<>();
        for (ReportReason reason : ReportQuestionHelper.getAvailableReasons()) {
            items.add(new ReportTypeItem(reason));
        }

        adapter = new ReportTypeAdapter(getApplicationContext(), items);

        // A selectedIndex of -1 means nothing is chosen. A restored index checks that row again on
        // the rebuilt adapter.
        if (selectedIndex != -1) {
            adapter.check(selectedIndex);
        }

        reasonsList.setAdapter(adapter);
    }

    @Override
    public void init() {
        super.init();
        // Uses the default localization, so the subtitle does not depend on any language.
        subtitleView.setText(channelDto.getLocalization().getName());
        headerTitleView.setText(R.string.report_question);

        ChannelLocalizationDto channelLocalization = channelDto.getLocalization();
        KingdomsUtils.loadCoverChannel(channelCover, channelLocalization);
        populateReasons();
    }

    @Override
    public void okButtonClick() {
        // selectedReason is dereferenced without a null check, so OK must only act after a reason
        // has been set.
        if (selectedReason.isOther()) {
            callbacks.onCommentWritten(commentInput.getText());
        } else {
            callbacks.onReported(selectedReason);
        }
    }

    @Override
    public AbstractReportFragment.Callbacks getDummyCallbacks() {
        return new ReportQuestionCallbacksAdapter(this);
    }
}
