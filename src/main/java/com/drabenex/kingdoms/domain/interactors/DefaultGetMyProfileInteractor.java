/*
 * Returns the profile that UserRepository holds in its cache. No fetch is started here, so the
 * result reflects whatever was last cached.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.UserRepository;
import com.drabenex.kingdoms.dto.ProfileDto;

public class DefaultGetMyProfileInteractor implements GetMyProfileInteractor {

    private UserRepository userRepository;

    public DefaultGetMyProfileInteractor(UserRepository userRepository) {

        this.userRepository = userRepository;
    }

    @Override
    public ProfileDto execute() {
        return userRepository.getCachedUserProfileDto();
    }
}
