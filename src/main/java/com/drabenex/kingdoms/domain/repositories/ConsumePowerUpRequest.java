/*
 * Names the power-up to consume, passed to the inventory repository's consumePowerUp.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface ConsumePowerUpRequest {
    public String getName();
}
