/*
 * Each of the four buttons records its choice in a LogoutGuestEvent before it acts. The Facebook
 * and email options close the dialog and pass control to whichever of the target fragment or host
 * activity implements Callbacks. Logout clears the session through loginDataSource and restarts
 * the app from its launch intent. Cancel only closes the dialog, and the guest stays logged in.
 */
package com.drabenex.gamescommon.settings.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.LogoutGuestEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

/**
 * Warns a guest that logging out loses the guest account, and offers to keep it by linking it to
 * Facebook or to an email first. The choice is tracked; the host is told of the link options.
 */
public class GuestLogoutDialogFragment extends BaseDialogFragment {

    /**
     * What the host does for the options that keep the account.
     */
    public interface Callbacks {
        void onGuestLinkFacebook();

        void onGuestSignUp();
    }

    protected CredentialsManager credentialsManager;
    protected LoginDataSource loginDataSource;
    protected FacebookManager facebookManager;
    protected ErrorMapper errorMapper;
    protected AnalyticsLogger analyticsLogger;

    /**
     * Use this instead of the constructor, so the dialog is set up through the
     * GuestLogoutDialogFragment_ builder.
     */
    public static GuestLogoutDialogFragment newFragment() {
        return GuestLogoutDialogFragment_.builder().build();
    }

    public void show(FragmentManager fragmentManager) {
        // The fixed tag lets the fragment manager find this dialog by name.
        show(fragmentManager, "guest_logout_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guest_logout_dialog, container, false);
        view.findViewById(R.id.link_facebook_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(LogoutGuestEvent.OPTIONS_SELECTED_FB);
                // The host is looked up before dismissing, while the dialog is still attached to
                // it; if no host implements Callbacks, the tap only closes the dialog.
                Callbacks callbacks = findCallbacks();
                dismiss();
                if (callbacks != null) {
                    callbacks.onGuestLinkFacebook();
                }
            }
        });
        view.findViewById(R.id.email_signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(LogoutGuestEvent.OPTIONS_SELECTED_EMAIL);
                Callbacks callbacks = findCallbacks();
                dismiss();
                if (callbacks != null) {
                    callbacks.onGuestSignUp();
                }
            }
        });
        view.findViewById(R.id.logout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(LogoutGuestEvent.OPTIONS_SELECTED_LOGOUT);
                // The choice is tracked before logout runs, because logout finishes the activity.
                logout();
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(LogoutGuestEvent.OPTIONS_SELECTED_CANCEL);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Logs out and starts the app again from its launcher, where the user signs in anew.
     */
    void logout() {
        // The activity is captured first: it is still needed to relaunch the app and to finish
        // after the dialog has been dismissed.
        Activity activity = getActivity();
        loginDataSource.logout(activity);
        dismiss();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity; in
        // that case the app only finishes.
        if (launch != null) {
            // NEW_TASK together with CLEAR_TASK drops every activity of the current task, so the
            // launcher activity starts alone and Back cannot return to the logged-out screens.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launch);
        }
        activity.finish();
    }

    private Callbacks findCallbacks() {
        // The target fragment wins over the activity, so a fragment that sets itself as target, as
        // AccountFragment does, gets the calls even if its activity also implements Callbacks.
        if (getTargetFragment() instanceof Callbacks) {
            return (Callbacks) getTargetFragment();
        }
        if (getActivity() instanceof Callbacks) {
            return (Callbacks) getActivity();
        }
        return null;
    }

    private void track(String option) {
        // With no analyticsLogger the choice is simply not tracked, and the buttons still work.
        if (analyticsLogger != null) {
            LogoutGuestEvent event = new LogoutGuestEvent();
            event.setOptionsSelected(option);
            analyticsLogger.tagEvent(event);
        }
    }
}
