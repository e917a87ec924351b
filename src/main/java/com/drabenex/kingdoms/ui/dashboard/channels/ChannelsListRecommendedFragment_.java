/*
 * Supplies ChannelsListRecommendedFragment with its dependencies and views using
 * AndroidAnnotations helpers. It fetches shared data sources and helpers, restores tab and
 * tutorial flags from the saved bundle, binds layout views by id and then runs afterViews. During
 * onCreate it installs its own OnViewChangedNotifier, so its listener registration lands on this
 * instance's notifier, and onViewCreated later fires that notifier to reach onViewChanged.
 * onDestroyView drops every view reference so that a recreated view is bound again from the start.
 * The nested builder creates this subclass with its arguments.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.FollowedChannelsRepository_;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.kingdoms.views.SearchPanelView;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.widget.floatingactionbutton.FloatingActionButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelsListRecommendedFragment_
        extends ChannelsListRecommendedFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed before init_, so registerOnViewChangedListener
        // inside init_ attaches to it. The previous notifier is put back after super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataSource = CanalesDataSource_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        channelsDataSource = CanalesDataSource_.getInstance_(getActivity());
        followedChannelsRepository = FollowedChannelsRepository_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        tutorialManager = TutorialManager_.getInstance_(getActivity());
        // Runs before super.onCreate, so the restored flags are already in place while the base
        // class sets up.
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A fresh start keeps the field defaults.
        if (savedInstanceState == null) {
            return;
        }

        // These keys must match the ones written in onSaveInstanceState below; a missing key reads
        // as false or 0.
        tabSelected = savedInstanceState.getBoolean("mTabSelected");
        followedChannelsCount = savedInstanceState.getInt("tutorialChannelsFollowedCount");
        tutorialMode = savedInstanceState.getBoolean("tutorialMode");
        tutorialWarningShown = savedInstanceState.getBoolean("tutorialWarningWasShown");
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Returns null before onCreateView stores the root and after onDestroyView clears it.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class does the inflating; the root is kept here for id lookups.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared after the base teardown, so the base class still sees them
        // during it, and the fragment keeps no views from a destroyed layout.
        super.onDestroyView();
        rootView = null;
        viewSwitcher = null;
        recyclerView = null;
        container = null;
        searchPanel = null;
        searchPanelOverlay = null;
        searchPanelContainer = null;
        actionButton = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mTabSelected", this.tabSelected);
        outState.putInt("tutorialChannelsFollowedCount", this.followedChannelsCount);
        outState.putBoolean("tutorialMode", this.tutorialMode);
        outState.putBoolean("tutorialWarningWasShown", this.tutorialWarningShown);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null; actionButton gets its click handler only
        // when it is present.
        viewSwitcher = (ViewSwitcher) hasViews.internalFindViewById(R.id.loading_view_switcher);
        recyclerView = (EmptyRecyclerView) hasViews.internalFindViewById(R.id.channels_list);
        container = (ViewGroup) hasViews.internalFindViewById(R.id.empty_view_stub);
        searchPanel = (SearchPanelView) hasViews.internalFindViewById(R.id.searchPanel);
        searchPanelOverlay = (View) hasViews.internalFindViewById(R.id.searchPanelOverlay);
        searchPanelContainer = (ViewGroup) hasViews.internalFindViewById(R.id.searchPanelContainer);
        actionButton = (FloatingActionButton) hasViews.internalFindViewById(R.id.action_button);
        if (actionButton != null) {
            actionButton.setOnClickListener(new BackToTopClickListener(this));
        }
        // Runs last, after every field above is bound, because afterViews uses recyclerView and
        // the search panel views.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChannelsListRecommendedFragment_.FragmentBuilder_ builder() {
        return new ChannelsListRecommendedFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ChannelsListRecommendedFragment_.FragmentBuilder_, ChannelsListRecommendedFragment> {

        @Override
        public ChannelsListRecommendedFragment build() {
            ChannelsListRecommendedFragment_ fragment_ = new ChannelsListRecommendedFragment_();
            // The arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
