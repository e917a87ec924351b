/*
 * Reads and changes the user's lives through the game data source and turns the data source's
 * lives record into the domain's UserLives.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.model.UserLives;
import com.drabenex.kingdoms.domain.repositories.LivesRepository;
import com.drabenex.kingdoms.dto.LivesDTO;

/**
 * The user's lives as the game data source holds them from the server's dashboard.
 */
public class LivesRemoteRepository implements LivesRepository {

    protected GameDataSource gameDataSource;

    @Override
    public void addLives(int livesToAdd) {
        gameDataSource.increaseLives(livesToAdd);
    }

    @Override
    public UserLives getLives() {
        LivesDTO lives = gameDataSource.getLivesWithUpdatedRemaining();
        // Only quantity, maximum and the unlimited flag are carried over, in that constructor
        // order.
        return new UserLives(lives.getQuantity(), lives.getMax(), lives.isUnlimited());
    }
}
