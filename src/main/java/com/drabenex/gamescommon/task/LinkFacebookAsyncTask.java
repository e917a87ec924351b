package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * Links the user's account to Facebook: signs in to Facebook (FacebookAsyncTask), then sends the
 * Facebook account to the server (FacebookLinkTask). Subclasses act on the outcome through
 * onLinkSuccess, finishLink and onLinkError.
 */
public class LinkFacebookAsyncTask<Host, Result> extends FacebookAsyncTask<Host, Result> {

    private final String message;
    protected final LoginDataSource loginDataSource;
    protected final CredentialsManager credentialsManager;
    protected final AnalyticsLogger analyticsLogger;
    /**
     * Where the link was started from, for the analytics.
     */
    protected final String from;

    public LinkFacebookAsyncTask(String message, FacebookManager facebookManager, LoginDataSource loginDataSource,
                                 CredentialsManager credentialsManager, AnalyticsLogger analyticsLogger, String from) {
        super(message, facebookManager);
        this.message = message;
        this.loginDataSource = loginDataSource;
        this.credentialsManager = credentialsManager;
        this.analyticsLogger = analyticsLogger;
        this.from = from;
    }

    /**
     * The Facebook session is active by now; the link itself is sent by FacebookLinkTask.
     */
    @Override
    protected Result runInBackground() throws Exception {
        return null;
    }

    @Override
    protected void onPostExecute(Host host, Result result) {
        super.onPostExecute(host, result);
        new FacebookLinkTask(this, message, facebookManager, loginDataSource, facebookManager, false).execute(getHostActivity(host));
    }

    /**
     * The server linked the account; overwrite tells whether another user's link was replaced.
     */
    protected void onLinkSuccess(boolean overwrite) {
    }

    /**
     * Runs after onLinkSuccess, on the activity the link was made from.
     */
    protected void finishLink(FragmentActivity activity) {
    }

    /**
     * The server refused the link: the Facebook session is closed so the next attempt starts over.
     */
    protected void onLinkError(FragmentActivity activity, FacebookManager facebookManager) {
        facebookManager.logout();
    }
}
