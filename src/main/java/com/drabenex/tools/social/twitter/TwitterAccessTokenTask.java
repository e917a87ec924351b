/*
 * Makes sure the shared TwitterManager holds an OAuth request token in the background, then on
 * completion chooses between a fresh login and checking saved credentials. It reads and writes the
 * manager's fields directly, so twitter, callbackUrl, preferences and listener must already be set
 * when it runs.
 */
package com.drabenex.tools.social.twitter;

import android.app.Activity;

import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;

import twitter4j.TwitterException;

class TwitterAccessTokenTask extends DialogErrorManagedAsyncTask<Activity, Void> {

    final TwitterManager manager;
    final Activity activity;

    TwitterAccessTokenTask(TwitterManager mgr, String message, Activity ctx) {
        super(message);
        manager = mgr;
        activity = ctx;
    }

    @Override
    public Void doInBackground() throws Exception {
        // An existing request token is reused, so running the task again does not fetch a second
        // one.
        if (manager.requestToken == null) {
            manager.requestToken = manager.twitter.getOAuthRequestToken(manager.callbackUrl);
        }
        return null;
    }

    @Override
    protected void onException(Activity ctx, Exception ex) {
        // The flag is cleared before super.onException so it already applies while the base
        // handler runs; only a TwitterException's message then reaches the listener.
        setShowError(false);
        super.onException(ctx, ex);
        if (ex instanceof TwitterException) {
            manager.listener.onError(((TwitterException)ex).getErrorMessage());
            if (StaticConfiguration.isDebug())
                ex.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Activity ctx, Void result) {
        super.onPostExecute(ctx, result);
        if (manager.requestToken != null) {
            manager.oauthToken = manager.preferences.getString("tw_access_token", "");
            manager.oauthTokenSecret = manager.preferences.getString("tw_access_secret", "");
            // A preference that was never stored reads as "", so both the token and the secret
            // must be saved before verification is tried; otherwise login is requested.
            if (manager.oauthToken.equals("") || manager.oauthTokenSecret.equals("")) {
                manager.requestLogin(activity);
            } else {
                manager.verifyStoredCredentials(activity);
            }
        }
    }
}
