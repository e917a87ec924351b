package com.drabenex.kingdoms.domain.repositories;

import e.c.a.q;

/**
 * The type parameter must match the one on PowerUpsInventoryRepository.
 */
public interface GetPowerUpsInventoryRepositoryListener<T extends ConsumablePowerUpResponse> {
    void onPowerUpsRetrieved(q<T> powerUps);
}
