package com.drabenex.kingdoms.infrastructure.repositories;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.repositories.CrystalsRepository;

/**
 * The user's crystals as the game data source holds them from the server's dashboard.
 */
public class CrystalsRemoteRepository implements CrystalsRepository {

    protected GameDataSource gameDataSource;

    @Override
    public int getCrystals() {
        return gameDataSource.getCrystals();
    }
}
