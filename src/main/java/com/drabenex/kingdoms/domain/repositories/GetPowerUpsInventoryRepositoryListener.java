/*
 * Callback that receives the inventory as an annimon Stream of response items of the repository's
 * chosen type.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.annimon.stream.Stream;

public interface GetPowerUpsInventoryRepositoryListener<T extends ConsumablePowerUpResponse> {
    void onPowerUpsRetrieved(Stream<T> powerUps);
}
