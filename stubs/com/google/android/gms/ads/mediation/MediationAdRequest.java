/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it):
 * the mediation custom-event API. Members written from the callers in the project.
 */
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/** What a mediated network gets of the app's request. */
public interface MediationAdRequest {
    int GENDER_UNKNOWN = 0;
    int GENDER_MALE = 1;
    int GENDER_FEMALE = 2;

    Date getBirthday();

    int getGender();

    Set<String> getKeywords();

    Location getLocation();

    boolean isTesting();
}
