package com.drabenex.kingdoms.infrastructure.repositories;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.repositories.CoinsRepository;

/**
 * The user's coins as the game data source holds them from the server's dashboard.
 */
public class CoinsRemoteRepository implements CoinsRepository {

    protected GameDataSource gameDataSource;

    @Override
    public int getCoins() {
        return gameDataSource.getCoins();
    }

    @Override
    public void spendCoins(int coinsToConsume) {
        gameDataSource.spendCoins(coinsToConsume);
    }

    @Override
    public void addCoins(int coinsToAdd) {
        gameDataSource.increaseCoins(coinsToAdd);
    }
}
