/*
 * Links a Facebook access token from the guest sign-up screen, targeting a
 * GuestSignUpDialogFragment with no result value.
 */
package com.drabenex.gamescommon.dialog;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;

class GuestFacebookLinkTask extends LinkFacebookAsyncTask<GuestSignUpDialogFragment, Void> {

    final GuestSignUpDialogFragment fragment;

    GuestFacebookLinkTask(GuestSignUpDialogFragment fragment, String accessToken, FacebookManager facebookManager, LoginDataSource loginDataSource, CredentialsManager credentialsManager, AnalyticsLogger analytics, String appName) {

        // Every argument except the fragment is passed unchanged to the LinkFacebookAsyncTask
        // constructor, and the fragment is kept in its own field.
        super(accessToken, facebookManager, loginDataSource, credentialsManager, analytics, appName);
        this.fragment = fragment;
    }
}
