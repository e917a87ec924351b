/*
 * Reports the coin balance through a listener callback, and spends a given number of coins.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetCoinsInteractor {

    void execute(GetCoinsListener listener);
    void spendCoins(int coins);

    interface GetCoinsListener extends InteractorListener{
        void onCoinsRetrieved(int coins);
    }
}
