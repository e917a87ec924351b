/*
 * Stand-in for the Ogury Presage SDK (io.presage; not served here). Plain stand-in: no ad is
 * reachable from it, so every interstitial load reports no ad available (on the main thread).
 * Members written from the callers in the project.
 */
package io.presage.common;

public final class AdConfig {
    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
