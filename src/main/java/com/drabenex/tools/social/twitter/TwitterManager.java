package com.drabenex.tools.social.twitter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drabenex.tools.R;
import com.drabenex.tools.errormapper.ErrorMapper;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Twitter session of the app (twitter4j). login asks Twitter for a request token, then either
 * checks the token pair saved by an earlier login or opens TwitterLoginActivity for the user to
 * authorise the app; the listener hears the outcome.
 */
public class TwitterManager {

    public interface ITwitterListener {
        void onComplete();

        void onCancel();

        void onError(String message);
    }

    private static final String PREFERENCES = "twitter_preferences";

    protected Context applicationContext;

    Twitter twitter;
    RequestToken requestToken;
    AccessToken accessToken;
    String callbackUrl;
    String oauthToken;
    String oauthTokenSecret;
    SharedPreferences preferences;
    ITwitterListener listener;

    protected void init() {
        preferences = applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        callbackUrl = applicationContext.getString(R.string.twitter_callback_url);
        twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(applicationContext.getString(R.string.twitter_consumer_key),
                applicationContext.getString(R.string.twitter_consumer_secret));
    }

    /**
     * With an access token of this run the listener hears at once; else the sign-in starts.
     */
    public void login(Activity activity, ITwitterListener listener) {
        this.listener = listener;
        if (accessToken != null) {
            onAuthenticated();
            return;
        }
        new TwitterAccessTokenTask(this, activity.getString(R.string.etermaxtools_loading), activity).execute(activity);
    }

    public boolean isSignedIn() {
        return accessToken != null;
    }

    void requestLogin(Activity activity) {
        activity.startActivity(TwitterLoginActivity_.intent(activity).get());
    }

    void verifyStoredCredentials(Activity activity) {
        new TwitterCredentialsVerifierThread(this, activity).start();
    }

    void authoriseUser(String verifier) {
        new TwitterAccessTokenThread(this, verifier).start();
    }

    void storeAccessToken(AccessToken token) {
        twitter.setOAuthAccessToken(token);
        accessToken = token;
        preferences.edit().putString("tw_access_token", token.getToken()).putString("tw_access_secret", token.getTokenSecret()).apply();
    }

    /**
     * The listener hears on the main thread, once.
     */
    void onAuthenticated() {
        final ITwitterListener current = listener;
        listener = null;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    current.onComplete();
                }
            });
        }
    }

    /**
     * The user left the authorisation page without answering.
     */
    void onLoginCancelled() {
        ITwitterListener current = listener;
        listener = null;
        if (current != null) {
            current.onCancel();
        }
    }

    /**
     * Blocking: call from a background thread, once signed in.
     */
    public void follow(String screenName) throws TwitterException {
        twitter.createFriendship(screenName);
    }

    /**
     * Blocking: posts the status from a background thread, once signed in.
     */
    public void broadcast(String status) throws TwitterException {
        twitter.updateStatus(status);
    }

    /**
     * Opens Twitter's page to tweet an invitation to the app.
     */
    public void postInvite(Activity activity, ErrorMapper errorMapper) {
        String text = activity.getString(R.string.etermaxtools_twitter_invite, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        openTwitterIntent(activity, "https://twitter.com/intent/tweet?text=" + Uri.encode(text), errorMapper);
    }

    /**
     * Opens Twitter's page to follow the app's account (the app's twitter_account_name string).
     */
    public void follow(Activity activity, ErrorMapper errorMapper) {
        int accountName = activity.getResources().getIdentifier("twitter_account_name", "string", activity.getPackageName());
        openTwitterIntent(activity, "https://twitter.com/intent/follow?screen_name=" + Uri.encode(activity.getString(accountName)), errorMapper);
    }

    private void openTwitterIntent(Activity activity, String url, ErrorMapper errorMapper) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            errorMapper.showError(e);
        }
    }
}
