/*
 * Makes a consume request whose single method returns the given power-up name, captured by the
 * lambda.
 */
package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.domain.repositories.ConsumePowerUpRequest;

public class ConsumePowerUpRequestFactory {

    public ConsumePowerUpRequest create(final String name) {
        return () -> name;
    }
}
