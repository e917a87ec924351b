/*
 * Takes the Facebook profile returned after linking and forwards its id, names, location, gender
 * and birthday to UserInfoAnalytics, using the activity kept by the link callback.
 */
package com.drabenex.kingdoms.tracking;

import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.ArrayList;

class FacebookProfileCallback implements FacebookManager.FacebookRequestCallback<FacebookUser> {

    final FacebookLinkCallback linkCallback;

    FacebookProfileCallback(FacebookLinkCallback linkCallback) {
        this.linkCallback = linkCallback;
    }

    @Override
    public void onCompleted(FacebookUser fbUser) {
        String gender = fbUser.getGender();
        String locationString = null;
        // Location may be absent, so a missing one leaves locationString null instead of calling
        // getName on null.
        if (fbUser.getLocation() != null)
            locationString = fbUser.getLocation().getName();

        // The two nulls, the zero and the empty list are fixed values; only the listed profile
        // fields come from fbUser.
        UserInfoAnalytics.trackCustomUserFacebook(linkCallback.activity, fbUser.getId(), fbUser.getFirst_name(), fbUser.getLast_name(), null, null, locationString, gender, 0, new ArrayList<String>(), fbUser.getBirthday());
    }

    @Override
    public void onError(String msg) {
    }
}
