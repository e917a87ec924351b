/*
 * Forgets the opponent stored under a user id.
 */
package com.drabenex.kingdoms.domain.interactors.opponent;

public interface RemoveOpponentInteractor {
    void execute(long userId);
}
