/*
 * Subclass produced by ManageReportFragment.newFragment. FragmentBuilder_ puts the channel,
 * question and filter into the arguments, and onCreate reads them back along with the two data
 * sources. onCreateView inflates manage_report_fragment when the base class returns no view, and
 * onViewCreated then has the notifier call onViewChanged. That call binds the list, the empty view
 * and the rules button, and finally calls init to start loading. onDestroyView clears the view
 * references so the next view is bound afresh.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Fills ManageReportFragment's fields from the arguments, the data sources and the views of
 * manage_report_fragment, then runs init.
 */
public final class ManageReportFragment_ extends ManageReportFragment implements HasViews, OnViewChangedListener {

    /**
     * Argument keys shared by FragmentBuilder_ and loadArguments.
     */
    public static final String M_CHANNEL_ARG = "mChannel";
    public static final String M_QUESTION_ARG = "mQuestion";
    public static final String M_REPORT_FILTER_ARG = "mReportFilter";
    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null while it
     * is unset.
     */
    private View rootView;
    /**
     * A notifier for this fragment alone. onCreate installs it as the current notifier only around
     * initState and super.onCreate.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initState(Bundle savedInstanceState) {
        // Registers on whichever notifier onCreate has installed, which is injectionHelper, so
        // onViewCreated reaches this fragment.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadArguments();
        // Both data sources are fetched for the hosting activity, which is attached during
        // onCreate.
        channelManager = CanalesDataSource_.getInstance_(getActivity());
        questionManager = QuestionDataSource_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_CHANNEL_ARG)) {
                channel = Parcels.unwrap(args_.getParcelable(M_CHANNEL_ARG));
            }
            if (args_.containsKey(M_QUESTION_ARG)) {
                // init treats a null question as the channel case and starts
                // ChannelReportsLoadTask.
                question = Parcels.unwrap(args_.getParcelable(M_QUESTION_ARG));
            }
            if (args_.containsKey(M_REPORT_FILTER_ARG)) {
                reportFilter = args_.getString(M_REPORT_FILTER_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            // Before the view exists, or after it is destroyed, every lookup gives null;
            // onViewChanged's null check then skips the rules listener.
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier and restores it after super.onCreate, so the global notifier
        // is left as it was once creation ends.
        final OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; the layout is inflated only when the base
        // class returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.manage_report_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references into the destroyed view hierarchy; the next onViewChanged binds
        // them again.
        rootView = null;
        reportsList = null;
        emptyView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes the reports_list id belongs to a ListView in the layout; any other
        // widget type fails here.
        reportsList = (ListView) hasViews.internalFindViewById(R.id.reports_list);
        emptyView = hasViews.internalFindViewById(R.id.reports_empty_view);
        View view_rules = hasViews.internalFindViewById(R.id.rules_button);
        if (view_rules != null) {
            view_rules.setOnClickListener(view -> onRulesClicked());
        }
        // Called only after the list and empty view are bound, because init sets the adapter on
        // reportsList and starts a load task.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged each time a view is created, so binding and loading run again after
        // the view is recreated.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ManageReportFragment> {

        public FragmentBuilder_ mChannel(ChannelDto mChannel) {
            // Each setter writes into the builder's bundle, which build hands to the new fragment
            // as its arguments.
            args.putParcelable(M_CHANNEL_ARG, Parcels.wrap(mChannel));
            return this;
        }

        public FragmentBuilder_ mQuestion(QuestionDTO mQuestion) {
            args.putParcelable(M_QUESTION_ARG, Parcels.wrap(mQuestion));
            return this;
        }

        public FragmentBuilder_ mReportFilter(String mReportFilter) {
            args.putString(M_REPORT_FILTER_ARG, mReportFilter);
            return this;
        }

        @Override
        public ManageReportFragment build() {
            final ManageReportFragment_ fragment_ = new ManageReportFragment_();
            // The arguments are set before the fragment is attached, so the framework can restore
            // them when it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
