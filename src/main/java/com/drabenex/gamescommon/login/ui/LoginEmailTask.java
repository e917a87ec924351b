/*
 * Runs the email login in the background and sorts its outcome through onPostExecute and
 * onException. The fragment supplies the data source, the trackers and the callbacks that each
 * branch uses.
 */
package com.drabenex.gamescommon.login.ui;

import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;

/**
 * Logs in with the email, and the password when one was typed. An unknown email goes on to sign
 * up; an account that has a password asks for it; a wrong password shows its error.
 */
class LoginEmailTask extends DialogErrorManagedAsyncTask<EmailFragment, UserDTO> {

    final EmailFragment fragment;
    final String email;
    final String password;

    LoginEmailTask(EmailFragment fragment, String message, String email, String password) {
        super(message);
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    public UserDTO doInBackground() throws Exception {
        // Only null selects the email-only call; an empty typed password still goes to
        // login(email, password).
        if (password != null) {
            return fragment.loginDataSource.login(email, password);
        }
        return fragment.loginDataSource.login(email);
    }

    @Override
    protected void onPostExecute(EmailFragment loginFragment, UserDTO result) {
        super.onPostExecute(loginFragment, result);
        loginFragment.logEvent(new LoginEvent(LoginEvent.LOGIN_EMAIL_OK, LoginEvent.DOMAIN, LoginEvent.getDomain(email)));
        loginFragment.loginEventsTracker.loginSuccess("email");
        loginFragment.callbacks.onSuccessfulLogin();
    }

    @Override
    protected void onException(EmailFragment loginFragment, Exception e) {
        // Any other exception gets code -1, which matches neither expected code, so it is tracked
        // as a failure with code -1.
        int code = e instanceof LoginException ? ((LoginException) e).getCode() : -1;
        if (code == LoginException.ERROR_NO_EMAIL) {
            // The error display is switched off before the base handling runs, and this branch
            // skips loginFail, so an unknown email is not counted as a failed login.
            setShowError(false);
            super.onException(loginFragment, e);
            loginFragment.logEvent(new LoginEvent(LoginEvent.LOGIN_EMAIL_NOT_EXISTS));
            loginFragment.register(email);
        } else if (code == LoginException.ERROR_NO_PASSWORD) {
            // Same order as the branch above: the error display goes off, then the callbacks ask
            // for the password.
            setShowError(false);
            super.onException(loginFragment, e);
            loginFragment.logEvent(new LoginEvent(LoginEvent.LOGIN_EMAIL_EXISTS));
            loginFragment.callbacks.onAskPassword(email);
        } else {
            loginFragment.loginEventsTracker.loginFail("email", code);
            super.onException(loginFragment, e);
        }
    }
}
