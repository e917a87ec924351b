package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * Lists the reports filed on a question, or on the channel when no question is given, in the
 * language of reportFilter. The empty view links to the community rules.
 */
public class ManageReportFragment extends NavigationFragment<ManageReportFragment.Callbacks> {

    public interface Callbacks {
        void toRules();
    }

    protected CanalesDataSource channelManager;
    protected QuestionDataSource questionManager;

    protected ChannelDto channel;
    protected QuestionDTO question;
    protected String reportFilter;

    protected ListView reportsList;
    protected View emptyView;

    ReportListAdapter reportAdapter;

    public static Fragment newFragment(ChannelDto channel, QuestionDTO question, String reportFilter) {
        return ManageReportFragment_.builder().mChannel(channel).mQuestion(question).mReportFilter(reportFilter).build();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new ManageReportEmptyCallbacks(this);
    }

    protected void init() {
        reportAdapter = new ReportListAdapter(getActivity());
        reportsList.setAdapter(reportAdapter);
        if (question != null) {
            new QuestionReportsLoadTask(this).execute(this);
        } else {
            new ChannelReportsLoadTask(this).execute(this);
        }
    }

    /**
     * The empty view, with its link to the rules, shows while the adapter holds no report.
     */
    void updateEmptyView() {
        boolean empty = reportAdapter.getCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        reportsList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    protected void onRulesClicked() {
        callbacks.toRules();
    }
}
