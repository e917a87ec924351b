/*
 * Serializable action for getting more coins, so it can ride inside a dialog Bundle.
 */
package com.drabenex.kingdoms.ui.shop;

import java.io.Serializable;

public interface NotEnoughCoinsCallback extends Serializable {

    void onGetMoreCoins();

}
