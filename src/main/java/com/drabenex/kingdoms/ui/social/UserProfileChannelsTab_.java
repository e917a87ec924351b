/*
 * Subclass of UserProfileChannelsTab that fills in the tab's fields before the superclass runs. In
 * onCreate it reads the wrapped profile from the fragment arguments, looks up the credentials
 * manager and channels data source for the host activity, and only then calls the superclass
 * onCreate. Instances come from the static builder, which stores the profile under the key that
 * readArguments reads back. onCreateView keeps the superclass's root view so internalFindViewById
 * can search it, and onDestroyView drops it so lookups return null until a new view exists.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ProfileDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

/**
 * Dependency injector for the {@link com.drabenex.kingdoms.ui.social.UserProfileChannelsTab} fragment.
 *
 **/
public final class UserProfileChannelsTab_
    extends UserProfileChannelsTab
    implements HasViews {

    /**
     * Argument key used by readArguments; the builder's mProfile setter writes the same text as a
     * literal, so the two must stay equal or profile is never set.
     */
    public static final String M_PROFILE_ARG = "mProfile";

    private View rootView;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Arguments are read first, then the shared instances for the current activity are fetched;
     * the bundle parameter is not used here.
     */
    private void injectDependencies(Bundle bundle) {
        readArguments();
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        channelsDataSource = CanalesDataSource_.getInstance_(getActivity());
    }

    /**
     * Create a new UserProfileChannelsTab injection builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments or no profile key, profile keeps its current value (null on a new
        // instance) and nothing fails.
        if (args != null) {
            if (args.containsKey(M_PROFILE_ARG)) {
                // Parcels.unwrap turns the Parceler wrapper stored by the builder back into the
                // ProfileDto.
                profile = (ProfileDto) Parcels.unwrap(args.getParcelable(M_PROFILE_ARG));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever there is no view, that is before onCreateView or after
        // onDestroyView.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value OnViewChangedNotifier.replaceNotifier returns here is handed back to OnViewChangedNotifier.replaceNotifier once super.onCreate finishes, so
        // the swap lasts only for injection and the superclass call.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier is told only after the superclass has finished with the new view.
        viewInjector.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, UserProfileChannelsTab> {

        public FragmentBuilder_() {
            super();
        }

        public com.drabenex.kingdoms.ui.social.UserProfileChannelsTab_.FragmentBuilder_ mProfile(ProfileDto mProfile) {
            args.putParcelable("mProfile", Parcels.wrap(mProfile));
            return this;
        }

        @Override
        public UserProfileChannelsTab build() {
            UserProfileChannelsTab_ fragment_ = new UserProfileChannelsTab_();
            // The builder's bundle becomes the fragment's arguments, so readArguments finds it
            // again in onCreate, also when the fragment is recreated.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
