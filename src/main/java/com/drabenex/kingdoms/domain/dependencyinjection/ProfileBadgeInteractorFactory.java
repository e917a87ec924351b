/*
 * Wraps the profile badge repository in a new ProfileBadgeLocalInteractor on each request. A
 * subclass must set the repository beforehand.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.ProfileBadgeInteractor;
import com.drabenex.kingdoms.domain.interactors.ProfileBadgeLocalInteractor;
import com.drabenex.kingdoms.domain.repositories.ProfileBadgeRepository;

public class ProfileBadgeInteractorFactory {

    protected ProfileBadgeRepository profileBadgeRepository;

    public ProfileBadgeInteractor getProfileBadgeInteractor() {
        return new ProfileBadgeLocalInteractor(profileBadgeRepository);
    }
}
