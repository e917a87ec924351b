/*
 * Stand-in for the Ogury Presage SDK (io.presage; not served here). Plain stand-in: no ad is
 * reachable from it, so every interstitial load reports no ad available (on the main thread).
 * Members written from the callers in the project.
 */
package io.presage.interstitial;

public interface PresageInterstitialCallback {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdError(int errorCode);

    void onAdDisplayed();

    void onAdClosed();
}
