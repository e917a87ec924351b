/*
 * Builds performance-tab fragments whose arguments hold the profile wrapped with Parceler. On
 * creation it fills the base tab's fields from those arguments before super.onCreate runs: the
 * credentials manager in every case, and the profile only when its argument is present.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;

import com.drabenex.gamescommon.achievements.ui.AchievementsManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.dto.ProfileDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

/**
 * Dependency injector for UserProfilePerformanceTab: the credentials manager, and the profile from
 * the "mProfile" argument, its achievements with their icons as the achievements screen sets them,
 * before the base onCreate runs.
 */
public final class UserProfilePerformanceTab_ extends UserProfilePerformanceTab {

    public static final String M_PROFILE_ARG = "mProfile";

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        Bundle args = getArguments();
        // Without arguments or without the key, profileDto is not assigned here and no filtering
        // runs.
        if (args != null && args.containsKey(M_PROFILE_ARG)) {
            profileDto = (ProfileDto) Parcels.unwrap(args.getParcelable(M_PROFILE_ARG));
            // The achievement list is replaced by the manager's filtered list before
            // super.onCreate, so the base tab works only with that list.
            profileDto.setAchievements(AchievementsManager_.getInstance_(getActivity()).filterAchievements(profileDto.getAchievements()));
        }
        super.onCreate(savedInstanceState);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, UserProfilePerformanceTab> {

        public FragmentBuilder_ mProfile(ProfileDto mProfile) {
            // Parcels.wrap makes the DTO parcelable; onCreate reverses this with Parcels.unwrap
            // under the same key.
            args.putParcelable(M_PROFILE_ARG, Parcels.wrap(mProfile));
            return this;
        }

        @Override
        public UserProfilePerformanceTab build() {
            // Creates this subclass, so the onCreate above runs; args holds whatever the builder's
            // setters stored.
            UserProfilePerformanceTab_ fragment_ = new UserProfilePerformanceTab_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
