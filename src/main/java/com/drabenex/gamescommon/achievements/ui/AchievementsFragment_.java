/*
 * Wires the achievements fragment to its dependencies, arguments and views. onCreate installs this
 * fragment's notifier and registers the fragment as a listener on it. It then reads the arguments,
 * fetches the data source and manager, and restores the previous notifier. After the view is
 * created, the notifier calls onViewChanged, which attaches the list and grid toggle clicks and
 * runs afterInject. The nested builder stores the header flag in the arguments bundle.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementsFragment_
        extends com.drabenex.gamescommon.achievements.ui.AchievementsFragment
        implements HasViews, OnViewChangedListener {

    public static final String SHOW_HEADER_ARG = "showHeader";

    /**
     * The root view from onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void initDependencies(Bundle savedInstanceState) {
        // Registers on the current notifier, which onCreate has just made this fragment's own, so
        // the later notifyViewChanged reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        dataSource = CommonDataSource_.getInstance_(getActivity());
        manager = AchievementsManager_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        // With no arguments or no showHeader key, the default of true is kept.
        if (args_ != null) {
            if (args_.containsKey(SHOW_HEADER_ARG)) {
                showHeader = args_.getBoolean(SHOW_HEADER_ARG);
            }
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "hiding"})
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, so onViewChanged then skips the click wiring.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate runs, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent supplies no view, the fragment's layout is inflated without attaching it
        // to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.achievements_fragment_layout, container, false);
        }

        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        android.view.View view_acheivement_grid = hasViews.internalFindViewById(R.id.view_acheivement_grid);
        android.view.View view_acheivement_list = hasViews.internalFindViewById(R.id.view_acheivement_list);
        if (view_acheivement_grid != null) {
            view_acheivement_grid.setOnClickListener(new ViewAchievementGridClickListener(this));
        }
        if (view_acheivement_list != null) {
            view_acheivement_list.setOnClickListener(new ViewAchievementListClickListener(this));
        }
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the parent's onViewCreated has looked up the child views, so afterInject
        // finds them set.
        notifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, com.drabenex.gamescommon.achievements.ui.AchievementsFragment> {

        public FragmentBuilder_ showHeader(boolean showHeader) {
            // readArguments reads the flag back under the same key.
            args.putBoolean(SHOW_HEADER_ARG, showHeader);
            return this;
        }

        @Override
        public com.drabenex.gamescommon.achievements.ui.AchievementsFragment build() {
            AchievementsFragment_ fragment_ = new AchievementsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
