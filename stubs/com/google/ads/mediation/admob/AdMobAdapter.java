/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it).
 * Plain stand-in: no ad network is reachable from it, so every ad request answers "no fill"
 * (on the main thread, as the SDK does) and nothing is ever shown. Members written from the
 * callers in the project.
 */
package com.google.ads.mediation.admob;

/** The AdMob network's adapter: requests name it to key their AdMob extras. */
public final class AdMobAdapter implements com.google.android.gms.ads.mediation.MediationExtrasReceiver {
}
