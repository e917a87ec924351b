/*
 * Stand-in for the MoPub SDK 5.10 (com.mopub:mopub-sdk). Plain stand-in: no ad network is
 * reachable from it, so every banner and interstitial load fails with NO_FILL (on the main
 * thread) and nothing is shown. Members written from the callers in the project.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL, NETWORK_TIMEOUT, NETWORK_INVALID_STATE, INTERNAL_ERROR, UNSPECIFIED }
