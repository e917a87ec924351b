/*
 * Reads and spends coins through the coins repository; execute gives the balance to the listener
 * synchronously, before it returns.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.CoinsRepository;

public class DefaultGetCoinsInteractor implements GetCoinsInteractor {

    protected CoinsRepository coinsRepository;

    public DefaultGetCoinsInteractor(CoinsRepository coinsRepository) {
        this.coinsRepository = coinsRepository;
    }

    @Override
    public void execute(GetCoinsListener listener) {
        listener.onCoinsRetrieved(coinsRepository.getCoins());
    }

    @Override
    public void spendCoins(int coins) {
        // No balance check is made here before deducting.
        coinsRepository.spendCoins(coins);

    }


}
