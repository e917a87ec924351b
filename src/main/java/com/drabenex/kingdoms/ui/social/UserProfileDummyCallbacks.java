/*
 * Gives the profile fragment a Callbacks object whose every method has an empty body, so its news
 * feed, settings, share, edit, chat and play actions do nothing while no host is attached.
 */
package com.drabenex.kingdoms.ui.social;

import com.drabenex.gamescommon.profile.ui.IProfileUser;

/**
 * The profile fragment's callbacks while no host is attached: every request is dropped.
 */
class UserProfileDummyCallbacks implements UserProfileFragment.Callbacks {
    final UserProfileFragment fragment;

    UserProfileDummyCallbacks(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewsFeed() {
    }

    @Override
    public void onProfileSettingsClick() {
    }

    @Override
    public void onProfileShareClick(IProfileUser user) {
    }

    @Override
    public void onProfileEditClick() {
    }

    @Override
    public void onProfileChatClick(IProfileUser user) {
    }

    /**
     * The user passed in is ignored, as it is by the share and chat methods.
     */
    @Override
    public void onProfilePlayClick(IProfileUser user) {
    }
}
