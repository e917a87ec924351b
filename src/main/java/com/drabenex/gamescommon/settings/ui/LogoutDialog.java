/*
 * newFragment puts the prompt text, the two button labels and the Facebook flag into the
 * fragment's arguments, and keeps the host's callbacks in a field. show adds the dialog under a
 * fixed tag. The dialog is its own accept and cancel listener, and onAccept reads the flag back
 * from the bundle it receives. The steps run in a fixed order: app logout, then Facebook logout if
 * the flag is set, then onLogout on the host.
 */
package com.drabenex.gamescommon.settings.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

/**
 * Asks the user to confirm logging out. On accept the session (and, when asked, the Facebook
 * session) is closed and the settings' host is told.
 */
public class LogoutDialog extends AcceptCancelDialogFragment implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Key the flag is stored under in the arguments bundle; onAccept reads it back with the same
     * key.
     */
    private static final String LOGOUT_FACEBOOK_KEY = "logout_facebook";

    private BaseSettingsFragment.Callbacks callbacks;

    /**
     * The base class builds the bundle with logout_confirm as the message, logout as the accept
     * label and cancel as the cancel label, and the flag is added to that same bundle.
     */
    public static LogoutDialog newFragment(Context context, BaseSettingsFragment.Callbacks callbacks, boolean logoutFacebook) {
        LogoutDialog dialog = new LogoutDialog();
        Bundle args = AcceptCancelDialogFragment.getBundle(context.getString(R.string.logout_confirm),
                context.getString(R.string.logout), context.getString(R.string.cancel));
        args.putBoolean(LOGOUT_FACEBOOK_KEY, logoutFacebook);
        dialog.setArguments(args);
        dialog.callbacks = callbacks;
        return dialog;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "logout_dialog");
    }

    @Override
    public void onAccept(Bundle args) {
        FragmentActivity activity = getActivity();
        LoginDataSource_.getInstance_(activity).logout(activity);
        // getBoolean gives false for a missing key, and a null bundle is skipped, so in both cases
        // only the app session is closed.
        if (args != null && args.getBoolean(LOGOUT_FACEBOOK_KEY)) {
            FacebookManager_.getInstance_(activity).logout();
        }
        // The callbacks field is null when newFragment was given null; both logouts have already
        // run by then.
        if (callbacks != null) {
            callbacks.onLogout();
        }
    }

    /**
     * Cancelling leaves both sessions as they are.
     */
    @Override
    public void onCancel(Bundle args) {
    }
}
