/*
 * When an account link succeeds, asks the Facebook manager held by the analytics object for the
 * user's own profile and hands the reply to a profile callback; cancel and error do nothing.
 */
package com.drabenex.kingdoms.tracking;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.social.FacebookActions;

class FacebookLinkCallback implements FacebookActions.FacebookActionCallback {
    final KingdomsUserAnalytics analytics;
    final FragmentActivity activity;

    FacebookLinkCallback(KingdomsUserAnalytics analytics, FragmentActivity activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override
    public void onLinkSuccess() {
        // Passes itself so that the profile callback can reach the activity once the profile
        // request completes.
        analytics.facebookManager.getMeAsync(new FacebookProfileCallback(this));
    }

    @Override
    public void onLinkCancelled() {
    }

    @Override
    public void onLinkError() {
    }
}
