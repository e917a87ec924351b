/*
 * Exposes two forms of the user's name from UserRepository, the username and a displayable form.
 * Both are read fresh on every call.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.UserRepository;

public class DefaultGetMyUsernameInteractor implements GetMyUsernameInteractor {

    private UserRepository userRepository;

    public DefaultGetMyUsernameInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public String getDisplayableUserName() {
        // This is the form meant for display, while getUsername returns the repository's username
        // as is.
        return userRepository.getDisplayableUsername();
    }

    @Override
    public String getUsername() {
        return userRepository.getMyUsername();
    }
}
