/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it):
 * the mediation adapter API. Members written from the callers in the project.
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(String error);
}
