/*
 * Looks up an opponent by user id, possibly absent.
 */
package com.drabenex.kingdoms.domain.interactors.opponent;

import com.annimon.stream.Optional;
import com.drabenex.kingdoms.domain.model.UserCompanion;

public interface GetOpponentInteractor {
    Optional<UserCompanion> execute(long userId);
}
