/*
 * Fetches a stored opponent by user id, returning the user repository's Optional as it comes, so
 * callers must handle the absent case.
 */
package com.drabenex.kingdoms.domain.interactors.opponent;

import com.annimon.stream.Optional;
import com.drabenex.kingdoms.domain.model.UserCompanion;
import com.drabenex.kingdoms.domain.repositories.UserRepository;

public class DefaultGetOpponentInteractor implements GetOpponentInteractor {

    private final UserRepository userRepository;

    public DefaultGetOpponentInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public Optional<UserCompanion> execute(long userId) {
        return userRepository.getUser(userId);
    }
}
