/*
 * Keeps the player's coin balance, read directly and changed by spending or adding a given amount.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface CoinsRepository {

    int getCoins();

    void spendCoins(int coinsToConsume);

    void addCoins(int coinsToAdd);

}
