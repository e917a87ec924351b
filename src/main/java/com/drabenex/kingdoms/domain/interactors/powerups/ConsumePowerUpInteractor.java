package com.drabenex.kingdoms.domain.interactors.powerups;

/**
 * Uses one power-up of the inventory, by its name.
 */
public interface ConsumePowerUpInteractor {
    void execute(String powerUpName, ConsumePowerUpListener listener);
}
