/*
 * The layout's password, logout, help and PRO parts are set up from the stored credentials and the
 * fragment's arguments. Guest status is checked once at view creation, for the password button,
 * and again on every logout tap. A subclass must set the protected fields this class uses,
 * passwordDialog above all, since the password button shows it, and must provide showLogoutDialog
 * for accounts that are not guests.
 */
package com.drabenex.gamescommon.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.settings.dialog.GuestLogoutDialogFragment;
import com.drabenex.gamescommon.settings.dialog.PasswordAcceptCancelDialogFragment;
import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.utils.AppUtils;

import java.util.ArrayList;

/**
 * The settings screen: change password, log out (a guest is warned first), the help texts given
 * in "help_ids", and the PRO version when "show_purchase" is set. Subclasses add their own
 * settings to the layout and choose the logout dialog.
 */
public abstract class BaseSettingsFragment extends NavigationFragment<BaseSettingsFragment.Callbacks> {

    /**
     * AccountFragment also passes an implementation of this interface to LogoutDialog.
     */
    public interface Callbacks {
        void onLogout();
    }

    protected CredentialsManager credentialsManager;
    protected FacebookManager facebookManager;
    protected CommonDataSource commonDataSource;
    protected LoginDataSource loginDataSource;
    protected AppUtils appUtils;
    protected DrabenexGamesPreferences preferences;
    protected PasswordAcceptCancelDialogFragment passwordDialog;
    protected AnalyticsLogger analyticsLogger;

    /**
     * Called only for an account that is not a guest; a guest gets GuestLogoutDialogFragment
     * instead.
     */
    protected abstract void showLogoutDialog();

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onLogout() {
            }
        };
    }

    /**
     * A guest has neither an email nor a Facebook account to sign in with again.
     */
    protected boolean isGuest() {
        // Read fresh on each call, so a link made while the screen is open counts at the next
        // logout tap. An account with an email but no Facebook id is not a guest.
        return TextUtils.isEmpty(credentialsManager.getEmail()) && TextUtils.isEmpty(credentialsManager.getFacebookId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        // Missing arguments are treated as an empty bundle: no help rows, and the PRO button
        // hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        View changePassword = view.findViewById(R.id.change_password_button);
        changePassword.setVisibility(isGuest() ? View.GONE : View.VISIBLE);
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passwordDialog must be set by the subclass before the button can be tapped.
                passwordDialog.show(getFragmentManager());
            }
        });
        view.findViewById(R.id.logout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGuest()) {
                    // No target fragment is set, so the dialog's link options reach the host
                    // activity only if it implements GuestLogoutDialogFragment.Callbacks;
                    // otherwise they just close the dialog.
                    GuestLogoutDialogFragment.newFragment().show(getFragmentManager());
                } else {
                    showLogoutDialog();
                }
            }
        });

        LinearLayout helpList = (LinearLayout) view.findViewById(R.id.help_list);
        ArrayList<Integer> helpIds = args.getIntegerArrayList("help_ids");
        if (helpIds != null) {
            for (Integer helpId : helpIds) {
                // Each id is a string resource shown in its own row, in list order; two ids give
                // two rows. The row is inflated with helpList as parent but not attached, so it
                // gets the right layout params, and addView attaches it.
                TextView help = (TextView) inflater.inflate(R.layout.settings_help_item, helpList, false);
                help.setText(helpId);
                helpList.addView(help);
            }
        }

        View buyPro = view.findViewById(R.id.buy_pro_button);
        // getBoolean returns false when "show_purchase" is absent, so the button stays hidden.
        buyPro.setVisibility(args.getBoolean("show_purchase") ? View.VISIBLE : View.GONE);
        buyPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // The Application must implement IApplicationMarket, or this cast throws
                // ClassCastException; the market URL is opened with ACTION_VIEW.
                String url = ((IApplicationMarket) activity.getApplication()).getPROMarketURL();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return view;
    }
}
