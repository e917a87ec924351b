/*
 * Copies every change of the SDK's current profile into manager.profile, including a null current
 * profile, which clears it.
 */
package com.drabenex.tools.social.facebook;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

/**
 * Keeps the manager's profile the SDK's current one.
 */
class ProfileChangeTracker extends ProfileTracker {

    private final FacebookManager manager;

    ProfileChangeTracker(FacebookManager manager) {
        this.manager = manager;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        manager.profile = currentProfile;
    }
}
