/*
 * Stand-in for the MoPub SDK 5.10 (com.mopub:mopub-sdk). Plain stand-in: no ad network is
 * reachable from it, so every banner and interstitial load fails with NO_FILL (on the main
 * thread) and nothing is shown. Members written from the callers in the project.
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
