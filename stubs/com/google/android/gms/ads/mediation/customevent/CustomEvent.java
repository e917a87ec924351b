/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it):
 * the mediation custom-event API. Members written from the callers in the project.
 */
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/** An ad source that the app's own code serves through the mediation. */
public interface CustomEvent extends MediationExtrasReceiver {
    void onDestroy();

    void onPause();

    void onResume();
}
