/*
 * Runs on the Facebook task base: the email login and the social link run in the background. Only
 * when both succeed does it log a Facebook-linked event and report a successful login through the
 * fragment's callbacks.
 */
package com.drabenex.gamescommon.login.ui;

import com.drabenex.gamescommon.analyticsevent.LinkAccountEvent;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.task.FacebookAsyncTask;
import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * Logs in to the existing account with its email and password, then links the Facebook session to
 * it, keeping the existing account.
 */
class LinkAccountTask extends FacebookAsyncTask<LinkFragment, UserDTO> {

    final LinkFragment fragment;
    final String email;
    final String password;

    LinkAccountTask(LinkFragment fragment, String message, FacebookManager facebookManager, String email, String password) {
        super(message, facebookManager);
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    protected UserDTO runInBackground() throws Exception {
        // The login result is not used; a wrong email or password throws here, so socialLink never
        // runs.
        fragment.loginDataSource.login(email, password);
        return fragment.loginDataSource.socialLink(facebookManager.getID(), facebookManager.getAccessToken(), null, facebookManager.getEmail(), true);
    }

    @Override
    protected void onPostExecute(LinkFragment linkFragment, UserDTO result) {
        super.onPostExecute(linkFragment, result);
        // Logged as a Facebook account linked from the login screen by an email user.
        linkFragment.logLinkAccountEvent(LinkAccountEvent.TYPE_FB_ACCOUNT_LINKED, LinkAccountEvent.FROM_LOGIN, LinkAccountEvent.USER_TYPE_EMAIL);
        linkFragment.callbacks.onSuccessfulLogin();
    }
}
