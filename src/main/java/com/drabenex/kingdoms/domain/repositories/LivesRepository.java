/*
 * Adds lives by a count and returns the player's lives as a UserLives model.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.model.UserLives;

public interface LivesRepository {
    void addLives(int livesToAdd);

    UserLives getLives();
}
