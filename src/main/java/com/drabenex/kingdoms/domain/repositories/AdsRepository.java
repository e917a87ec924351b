/*
 * Tracks how many interstitial ads have been shown, through a count read and an increment.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface AdsRepository {
    long getInterstitialShownCount();

    void incrementInterstitialsCount();
}
