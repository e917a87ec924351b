/*
 * Stores a game's opponent: the user DTO is turned into a user companion by the factory, and that
 * companion is added to the user repository.
 */
package com.drabenex.kingdoms.domain.interactors.opponent;

import com.drabenex.kingdoms.domain.model.UserCompanionFactory;
import com.drabenex.kingdoms.domain.repositories.UserRepository;
import com.drabenex.kingdoms.dto.KingdomsUserDto;

public class DefaultAddOpponentInteractor implements AddOpponentInteractor {

    private final UserRepository userRepository;
    private final UserCompanionFactory userCompanionFactory;

    public DefaultAddOpponentInteractor(UserRepository userRepository, UserCompanionFactory userCompanionFactory) {
        this.userRepository = userRepository;
        this.userCompanionFactory = userCompanionFactory;
    }

    @Override
    public void execute(KingdomsUserDto opponent) {
        // The factory runs before the add, so the repository receives the built companion, not the
        // DTO.
        userRepository.addUser(userCompanionFactory.create(opponent));
    }
}
