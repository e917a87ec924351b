package com.drabenex.kingdoms.domain.interactors.opponent;

import com.drabenex.kingdoms.dto.KingdomsUserDto;

/**
 * Remembers the opponent of the game being played, with the companion they chose.
 */
public interface AddOpponentInteractor {
    void execute(KingdomsUserDto opponent);
}
