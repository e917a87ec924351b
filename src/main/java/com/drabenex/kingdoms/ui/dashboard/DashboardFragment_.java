/*
 * Subclass of the dashboard that fills its service fields and tracks its view. onCreate puts this
 * fragment's own view-change notifier in place, looks up each service through its getInstance_,
 * calls initServices, runs the parent onCreate, then puts the previous notifier back. The view
 * returned by onCreateView is kept so internalFindViewById can search it, and onViewCreated
 * notifies the listener, which looks up the ad container. onDestroyView drops both references
 * again.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.kingdoms.R;
import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.apprater.AppRaterManager_;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.notification.NotificationListenerBinder_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.gamescommon.version.VersionManager_;
import com.drabenex.kingdoms.animations.AnimationsLoader_;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics_;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager_;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;
import com.drabenex.kingdoms.utils.MatchRewardManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the dashboard's services before its onCreate, then its services set up after injection,
 * and binds the ad container once the view exists. Instances come from builder().
 */
public final class DashboardFragment_
        extends DashboardFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Holds this fragment as its listener, registered during injectServices while it is the
     * current notifier.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    private void injectServices(Bundle bundle) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // viewChangeNotifier; outside that window the listener would attach to another notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        soundManager = SoundManager_.getInstance_(getActivity());
        canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        gameDataSource = GameDataSource_.getInstance_(getActivity());
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        recentlySearchedManager = CanalesRecentlySearchedChannelsManager_.getInstance_(getActivity());
        notificationBinder = NotificationListenerBinder_.getInstance_(getActivity());
        versionManager = VersionManager_.getInstance_(getActivity());
        tutorialManager = TutorialManager_.getInstance_(getActivity());
        gamesPreferences = DrabenexGamesPreferences_.getInstance_(getActivity());
        appRaterManager = AppRaterManager_.getInstance_(getActivity());
        animationsLoader = AnimationsLoader_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        badgeManager = NotificationBadgeManager_.getInstance_(getActivity());
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        kingdomsUserAnalytics = KingdomsUserAnalytics_.getInstance_(getActivity());
        shopManager = KingdomsShopManager_.getInstance_(getActivity());
        matchRewardManager = MatchRewardManager_.getInstance_(getActivity());
        // Runs only after every field above is set, so initServices can use any of them.
        initServices();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever there is no view, before onCreateView or after onDestroyView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so registrations made
        // in between go to this fragment's notifier and code outside sees the old one again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        injectServices(savedInstanceState);
        // The parent's onCreate runs after injection, so it can already use the services.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent has torn the view down, so neither field keeps the discarded
        // view hierarchy.
        rootView = null;
        adContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent's own onViewCreated has run; adContainer stays
        // null until then.
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null when the layout has no view with this id.
        adContainer = hasViews.internalFindViewById(R.id.ad_container);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DashboardFragment> {

        @Override
        public DashboardFragment build() {
            DashboardFragment_ fragment = new DashboardFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
