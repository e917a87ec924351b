package com.drabenex.kingdoms.domain.interactors.ads;

/**
 * Whether ads are shown to the user.
 */
public interface AdsInteractor {
    boolean shouldShowAds();
}
