package com.drabenex.gamescommon.login.ui;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.task.FacebookAsyncTask;
import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * Signs up (or finds) the user of the Facebook session on the server, then reports a successful
 * login and a Facebook registration.
 */
class FacebookAuthenticateTask extends FacebookAsyncTask<FacebookLogInFragment, UserDTO> {

    final FacebookLogInFragment fragment;

    FacebookAuthenticateTask(FacebookLogInFragment fragment, String message, FacebookManager facebookManager) {
        super(message, facebookManager);
        this.fragment = fragment;
    }

    @Override
    protected UserDTO runInBackground() throws Exception {
        return fragment.loginDataSource.socialUsers(facebookManager.getID(), facebookManager.getAccessToken(), null);
    }

    @Override
    protected void onPostExecute(FacebookLogInFragment loginFragment, UserDTO result) {
        super.onPostExecute(loginFragment, result);
        loginFragment.logEvent(loginFragment.getRegisterEvent());
        loginFragment.callbacks.onSuccessfulLogin();
    }
}
