/*
 * Sends the Facebook credentials to the login data source off the main thread and routes the
 * outcome back to the login fragment. The fragment given to the constructor supplies the data
 * source and the follow-up actions, while the fragment handed to each callback supplies navigation
 * callbacks, tracking and dialogs. In onException, the branches that set the error flag do so
 * before the base handler runs last, so each branch decides whether a generic error is shown.
 */
package com.drabenex.gamescommon.login.ui;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.IAccountStateKnower;
import com.drabenex.gamescommon.analyticsevent.LoginFacebookFailedEvent;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.gamescommon.task.FacebookAsyncTask;
import com.drabenex.tools.social.facebook.FacebookException;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.dialog.TwoVerticalButtonsDialogFragment;

/**
 * Logs in with the Facebook id, token and email from facebookManager. Errors lead to a force update, a
 * Facebook logout, a retry as linked, or a link offer.
 */
class FacebookLoginTask extends FacebookAsyncTask<FacebookLogInFragment, UserDTO> {

    /**
     * Fragment passed at construction; it is used for the data source, the cancel event, and the
     * success and re-authentication follow-ups.
     */
    final FacebookLogInFragment fragment;

    FacebookLoginTask(FacebookLogInFragment fragment, String message, FacebookManager fbManager) {
        super(message, fbManager);
        this.fragment = fragment;
    }

    @Override
    protected void onLoginCancelled() {
        // A cancelled Facebook login is recorded as a failed Facebook login event.
        fragment.logEvent(new LoginFacebookFailedEvent());
    }

    @Override
    protected UserDTO runInBackground() throws Exception {
        final String fbId = facebookManager.getID();
        // The id, token and email are read from facebookManager when the background step starts,
        // so they reflect its state at that moment.
        return fragment.loginDataSource.socialLogin(fbId, facebookManager.getAccessToken(), null, facebookManager.getEmail());
    }

    @Override
    protected void onPostExecute(FacebookLogInFragment loginFragment, UserDTO result) {
        super.onPostExecute(loginFragment, result);
        // The navigation callback runs before the fragment's own success handler.
        loginFragment.callbacks.onSuccessfulLogin();
        fragment.onFacebookLoginSuccess(loginFragment);
    }

    @Override
    protected void onException(FacebookLogInFragment loginFragment, Exception e) {

        // Force update is checked first, so classifyError never sees that code from here, and the
        // update dialog takes the place of the generic error.
        if (e instanceof LoginException && ((LoginException) e).getCode() == LoginException.FORCE_UPDATE_REQUIRED) {

            setShowError(false);
            ForceUpdateDialogFragment.getForceUpdateDialogFragment(getActivity()).show(getActivity());

        } else if (e instanceof FacebookException) {

            // A Facebook-side error ends the Facebook session and reports the Facebook error code,
            // and the error flag is left as it was.
            facebookManager.logout();
            loginFragment.loginEventsTracker.loginFail("facebook", ((FacebookException) e).getCode());

        } else {

            final int errorType = classifyError(e);
            // Generic errors are shown only for unclassified codes (-1), because codes 1 and 2 get
            // their own handling below.
            setShowError(errorType == -1);

            if (errorType != -1) {

                switch (errorType) {

                    case 1:
                        // Code 1 sets the state before authenticating again, so the next attempt
                        // runs as a just-linked account.
                        loginFragment.setState(IAccountStateKnower.AccountState.JUST_LINKED);
                        fragment.authenticateWithFacebook(loginFragment);
                        break;
                    case 2:
                        // Code 2 builds a message that embeds the app name, and targeting
                        // loginFragment with request code 0 sends the dialog's result back to that
                        // fragment.
                        final TwoVerticalButtonsDialogFragment linkDialog = TwoVerticalButtonsDialogFragment.newFragment(
                                String.format(loginFragment.getString(R.string.dialog_account_to_link), loginFragment.getString(R.string.app_name)),
                                loginFragment.getString(R.string.link_account), loginFragment.getString(R.string.no_create_a_new_account_instead_02));
                        linkDialog.setTargetFragment(loginFragment, 0);
                        linkDialog.show(loginFragment.getActivity().getSupportFragmentManager(), "link_dialog");
                        break;

                }

            } else {

                // Unclassified errors also end the Facebook session before the failure is tracked.
                facebookManager.logout();
                loginFragment.loginEventsTracker.loginFail("facebook", errorType);

            }

        }

        // This runs for every branch, after the error flag has been set wherever a branch sets it.
        super.onException(loginFragment, e);
    }

    // Maps login error codes to an action: 1 marks the account as just linked, 2 offers linking, -1 is a plain error.
    private int classifyError(Exception e) {

        if (!(e instanceof LoginException)) {
            return -1;
        }

        final int code = ((LoginException) e).getCode();

        // ERROR_NO_EMAIL is checked ahead of the switch, yet it maps to the same link offer as
        // ERROR_EMAIL_ALREADY_LINK.
        if (code == LoginException.ERROR_NO_EMAIL) {
            return 2;
        }

        switch (code) {
            case LoginException.ERROR_EMAIL_ALREADY_LINK:
                return 2;

            case LoginException.ERROR_EMAIL_NO_LINK:
                return 1;

        }

        // Any other LoginException code, for example FORCE_UPDATE_REQUIRED, falls through to -1.
        return -1;
    }

}
