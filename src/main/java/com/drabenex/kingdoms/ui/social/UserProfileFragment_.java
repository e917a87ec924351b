/*
 * Subclass of UserProfileFragment that supplies its arguments, data sources and view hookup. In
 * onCreate, with this instance's notifier swapped in, it reads the user id, DTO and dashboard
 * flag, fetches shared instances for the activity, restores a saved profile, registers itself for
 * view events and calls afterInject, all before the superclass onCreate. onViewCreated then fires
 * the view event, whose listener calls init, so init runs once the view exists. The builder writes
 * the keys readArguments reads, and onSaveInstanceState saves the profile that restoreSavedProfile
 * reads back.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.achievements.ui.AchievementsManager_;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.AnalyticsDataSource_;
import com.drabenex.kingdoms.datasource.SocialDatasource_;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics_;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

/**
 * Dependency injector for the {@link com.drabenex.kingdoms.ui.social.UserProfileFragment} fragment.
 *
 **/
public final class UserProfileFragment_
    extends UserProfileFragment
    implements HasViews, OnViewChangedListener {

    /**
     * These keys must equal the literals that the builder's setters write.
     */
    public static final String M_USER_DTO_ARG = "mUserDto";
    public static final String M_USER_ID_ARG = "mUserId";
    public static final String M_ON_DASHBOARD_ARG = "mOnDashboard";

    private View rootView;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves its field at the default: null DTO, id 0, not on the dashboard.
            if (args.containsKey(M_USER_DTO_ARG)) {
                userDto = (UserDTO) args.getSerializable(M_USER_DTO_ARG);
            }
            if (args.containsKey(M_USER_ID_ARG)) {
                userId = args.getLong(M_USER_ID_ARG);
            }
            if (args.containsKey(M_ON_DASHBOARD_ARG)) {
                onDashboard = args.getBoolean(M_ON_DASHBOARD_ARG);
            }
        }
    }

    private void injectDependencies(Bundle bundle) {
        readArguments();
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        commonDataSource = CommonDataSource_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        socialDatasource = SocialDatasource_.getInstance_(getActivity());
        achievementsManager = AchievementsManager_.getInstance_(getActivity());
        analytics = KingdomsUserAnalytics_.getInstance_(getActivity());
        analyticsDataSource = AnalyticsDataSource_.getInstance_(getActivity());
        notificationBadgeManager = NotificationBadgeManager_.getInstance_(getActivity());
        // Runs after readArguments, so a profile from saved state is in profileDto before init
        // decides what to show.
        restoreSavedProfile(bundle);
        // Registers with the notifier that onCreate swapped in, so this fragment's own view event
        // reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    private void restoreSavedProfile(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // With saved state present, profileDto takes the unwrapped saved value under the same key
        // onSaveInstanceState writes.
        profileDto = (ProfileDto) Parcels.unwrap(bundle.getParcelable("mRequestedProfile"));
    }

    /**
     * Create a new UserProfileFragment injection builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and super.onCreate run with this fragment's notifier in place; the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns no view, social_profile_fragment is inflated instead.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.social_profile_fragment, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saving the profile lets a recreated fragment show it from loadInitialProfile before any
        // reload.
        bundle.putParcelable("mRequestedProfile", Parcels.wrap(profileDto));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs init each time a view is created, since onViewCreated triggers this call.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, UserProfileFragment> {

        public FragmentBuilder_() {
            super();
        }

        public UserProfileFragment_.FragmentBuilder_ mOnDashboard(boolean onDashboard) {
            args.putBoolean("mOnDashboard", onDashboard);
            return this;
        }

        public com.drabenex.kingdoms.ui.social.UserProfileFragment_.FragmentBuilder_ mUserDto(UserDTO userDto) {
            args.putSerializable("mUserDto", userDto);
            return this;
        }

        public com.drabenex.kingdoms.ui.social.UserProfileFragment_.FragmentBuilder_ mUserId(long userId) {
            args.putLong("mUserId", userId);
            return this;
        }

        @Override
        public UserProfileFragment build() {
            UserProfileFragment_ fragment_ = new UserProfileFragment_();
            // The bundle set here is read back by injectDependencies during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
