/*
 * Shows an email and password form for linking an account, submitted through an OK menu item.
 * Validation marks each bad field, and only when all fields pass does it hide the keyboard and
 * start a LinkAccountTask with the Facebook manager and the entered credentials. Its dependency
 * fields are filled by LinkFragment_, which getNewFragment returns, and analytics calls are
 * skipped while the logger is unset.
 */
package com.drabenex.gamescommon.login.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.gamescommon.analyticsevent.LinkAccountEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.utils.Utils;

public class LinkFragment extends NavigationFragment<LinkFragment.Callbacks> {

    LoginDataSource loginDataSource;

    ErrorMapper errorMapper;

    FacebookManager facebookManager;

    AnalyticsLogger analyticsLogger;

    CredentialsManager credentialsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is needed so the OK menu is created and its selection reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the host attaches the returned view itself.
        final View view = inflater.inflate(R.layout.login_link_fragment, container, false);
        ((TextView) view.findViewById(R.id.enter_original_text_view)).setText(
                String.format(getString(R.string.enter_original), getString(R.string.app_name))
        );
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Focus and keyboard are requested only on first creation, not when state is being
        // restored.
        if (savedInstanceState == null) {
            focusViewAndShowKeyboard(R.id.email_edit_text);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ok_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            validateAndLink();
            // Returning true consumes the click, and other items go to the base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void validateAndLink() {
        final EditText emailEditText = getView().findViewById(R.id.email_edit_text);
        final String email = emailEditText.getText().toString();

        final EditText passwordEditText = getView().findViewById(R.id.password_edit_text);
        final String password = passwordEditText.getText().toString();

        // Every field is checked before deciding, so all errors show at once; for example, an
        // empty email and an empty password mark both fields.
        boolean hasInvalidData = false;

        // An empty email gets the required message, and only a non-empty email is checked for
        // format.
        if (email.length() <= 0) {
            Utils.setEditTextErrorWithColor(emailEditText, getString(R.string.error_email_required), Color.BLACK);
            hasInvalidData = true;
        } else if (!Utils.checkEmail(email)) {
            Utils.setEditTextErrorWithColor(emailEditText, getString(R.string.error_invalid_email), Color.BLACK);
            hasInvalidData = true;
        }

        // The password is only checked for being non-empty.
        if (password.length() <= 0) {
            Utils.setEditTextErrorWithColor(passwordEditText, getString(R.string.error_password_required), Color.BLACK);
            hasInvalidData = true;
        }

        if (!hasInvalidData) {
            Utils.hideKeyboard(getActivity());
            link(email, password);
        }

    }

    public static Fragment getNewFragment() {
        // Returns the subclass because its onCreate injects the data source, logger and managers
        // that this class uses.
        return new LinkFragment_();
    }

    // Static entry point to logEvent for other classes.
    static void logEvent(LinkFragment fragment, CommonBaseEvent event) {
        fragment.logEvent(event);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new LinkCallbacks(this);
    }

    private void link(String email, String pwd) {
        // This fragment is passed both to the task's constructor and to execute.
        new LinkAccountTask(this, getString(R.string.authenticating), facebookManager, email, pwd).execute(this);
    }

    private void logEvent(final CommonBaseEvent event) {
        // Logging is skipped silently when no logger was injected.
        if (analyticsLogger != null) {
            analyticsLogger.tagEvent(event);
        }
    }

    /**
     * Builds one LinkAccountEvent from the three labels and tags it, and nothing is sent without a
     * logger.
     */
    final void logLinkAccountEvent(final String type, final String from, final String userType) {
        if (analyticsLogger != null) {
            final LinkAccountEvent event = new LinkAccountEvent();
            event.setType(type);
            event.setFrom(from);
            event.setUserType(userType);
            analyticsLogger.tagEvent(event);
        }
    }

    /**
     * The single callback this fragment's host implements.
     */
    public interface Callbacks {
        void onSuccessfulLogin();
    }


}
