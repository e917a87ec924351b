/*
 * Returns the current user's numeric id straight from UserRepository. This class adds no caching,
 * checks or fallback value.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.UserRepository;

public class DefaultGetMyUserIdInteractor implements GetMyUserIdInteractor {

    private UserRepository userRepository;

    public DefaultGetMyUserIdInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public long execute() {
        return userRepository.getMyUserId();
    }
}
