/*
 * Checks the saved token pair against Twitter on a worker thread. On success it calls
 * onAuthenticated; on a TwitterException it falls back to requestLogin, and both calls run from
 * this thread.
 */
package com.drabenex.tools.social.twitter;

import android.app.Activity;

import com.drabenex.tools.staticconfiguration.StaticConfiguration;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

class TwitterCredentialsVerifierThread extends Thread {

    final TwitterManager manager;
    final Activity activity;

    TwitterCredentialsVerifierThread(TwitterManager mgr, Activity ctx) {
        manager = mgr;
        activity = ctx;
    }

    @Override
    public void run() {
        try {
            // The pair is stored before the check, so it is already stored when verification fails
            // and requestLogin runs.
            manager.storeAccessToken(new AccessToken(manager.oauthToken, manager.oauthTokenSecret));
            manager.twitter.verifyCredentials();
            manager.onAuthenticated();
        } catch (TwitterException ex) {
            if (StaticConfiguration.isDebug())
                ex.printStackTrace();
            manager.requestLogin(activity);
        }
    }
}
