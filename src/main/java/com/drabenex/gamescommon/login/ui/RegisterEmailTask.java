/*
 * Creates a user in the background from a domain and the fragment's birth date, then notifies the
 * fragment's callbacks and logs a register event tagged with the domain. On failure, every path
 * goes through the base handler, and the force-update code shows the update dialog after it.
 */
package com.drabenex.gamescommon.login.ui;

import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;

class RegisterEmailTask extends DialogErrorManagedAsyncTask<EmailFragment, UserDTO> {

    final EmailFragment fragment;
    final String domain;

    RegisterEmailTask(EmailFragment fragment,
                      String message, String domain) {
        super(message);
        this.fragment = fragment;
        this.domain = domain;
    }

    @Override
    public UserDTO doInBackground() throws Exception {
        // The birth date is read when the background step runs.
        return fragment.loginDataSource.createUser(domain, fragment.birthDateProvider.getBirthDate());
    }

    @Override
    protected void onPostExecute(EmailFragment loginFragment, UserDTO result) {
        super.onPostExecute(loginFragment, result);
        loginFragment.callbacks.onSuccessfulLogin();
        // The event is logged after the success callback, through the fragment given at
        // construction.
        EmailFragment.logEvent(fragment, new LoginEvent("register_email_ok", "domain", LoginEvent.getDomain(domain)));
    }

    @Override
    protected void onException(EmailFragment loginFragment, Exception e) {
        int code = ((LoginException) e).getCode();
        // For code 614 no login failure is tracked. The flag is cleared before super.onException so
        // the base handler shows no error dialog, and the force-update dialog appears instead.
        if (code == LoginException.FORCE_UPDATE_REQUIRED) {
            setShowError(false);
            super.onException(loginFragment, e);
            ForceUpdateDialogFragment.getForceUpdateDialogFragment(getActivity()).show(getActivity());
        } else {
            // The failure is tracked before the base handler runs.
            loginFragment.loginEventsTracker.loginFail("email", code);
            super.onException(loginFragment, e);
        }
    }

}
