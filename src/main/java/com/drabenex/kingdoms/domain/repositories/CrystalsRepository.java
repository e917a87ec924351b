/*
 * Exposes the player's crystal balance as a read-only int; no method here changes it.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface CrystalsRepository {
    public int getCrystals();
}
