package com.drabenex.kingdoms.domain.interactors.powerups;

/**
 * Hears whether a power-up could be taken from the inventory.
 */
public interface ConsumePowerUpListener {

    void notEnoughPowerUps();

    void onPowerUpConsumed();
}
