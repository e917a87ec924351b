/*
 * Removes a stored opponent by user id.
 */
package com.drabenex.kingdoms.domain.interactors.opponent;

import com.drabenex.kingdoms.domain.repositories.UserRepository;

public class DefaultRemoveOpponentInteractor implements RemoveOpponentInteractor {

    private final UserRepository userRepository;

    public DefaultRemoveOpponentInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void execute(long userId) {
        // The user is looked up first and removed as the found object; an id with no stored user
        // does nothing.
        userRepository.getUser(userId).ifPresent(userRepository::removeUser);
    }
}
