package com.drabenex.gamescommon.login.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.dialog.view.UserAgeDialog;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Utils;

import java.util.Date;

/**
 * Log in or sign up with an email. The email alone is sent first: an account without a password
 * is logged in, an unknown email is signed up, and an account with a password asks for it (the
 * password field then shows). With no age known on the device, the agree button first asks for
 * it (the age dialog, whose confirmation agrees to the privacy policy), and goes on once it is set.
 */
public class EmailFragment extends NavigationFragment<EmailFragment.Callbacks> implements DialogInterface.OnDismissListener {

    public interface Callbacks {
        void onAgreePrivacyClicked();

        void onAskPassword(String email);

        void onAskResetPassword(String email);

        void onSuccessfulLogin();
    }

    /**
     * Gives the birth date the user entered before signing up, or null.
     */
    public interface BirthDateProvider {
        Date getBirthDate();
    }

    protected LoginDataSource loginDataSource;

    protected AnalyticsLogger analyticsLogger;

    protected CredentialsManager credentialsManager;

    EditText inputView;

    EditText passwordView;

    View forgotPasswordButton;

    LoginEventsTracker loginEventsTracker;

    BirthDateProvider birthDateProvider;

    public static EmailFragment getNewFragment() {
        return EmailFragment_.builder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_email_fragment, container, false);
    }

    void afterViews() {
        loginEventsTracker = new LoginEventsTracker(getContext());
        birthDateProvider = getActivity() instanceof BirthDateProvider
                ? (BirthDateProvider) getActivity() : new StoredBirthDateProvider(this);
        inputView = getView().findViewById(R.id.email_edit_text);
        passwordView = getView().findViewById(R.id.password_edit_text);
        forgotPasswordButton = getView().findViewById(R.id.forgot_password_button);
        inputView.setOnEditorActionListener(new DoneActionListener(this));
        passwordView.setOnEditorActionListener(new DoneActionListener(this));
        forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this));
        inputView.post(new ShowKeyboardRunnable(this));
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new NoOpEmailCallbacks(this);
    }

    /**
     * Checks the email and sends it, with the password when the password field shows.
     */
    void submit() {
        String email = inputView.getText().toString().trim();
        if (email.length() == 0) {
            Utils.setEditTextErrorWithColor(inputView, getString(R.string.error_email_required), Color.BLACK);
            return;
        }
        if (!Utils.checkEmail(email)) {
            Utils.setEditTextErrorWithColor(inputView, getString(R.string.error_invalid_email), Color.BLACK);
            return;
        }
        String password = null;
        if (passwordView.getVisibility() == View.VISIBLE) {
            password = passwordView.getText().toString();
            if (password.length() == 0) {
                Utils.setEditTextErrorWithColor(passwordView, getString(R.string.error_password_required), Color.BLACK);
                return;
            }
        }
        if (!CommonDataSource_.getInstance_(getActivity()).userHasAgeSet()) {
            // It closes itself once the age is stored (see onDismiss).
            UserAgeDialog ageDialog = UserAgeDialog.newFragment(getActivity());
            ageDialog.setDismissOnButtonClick(false);
            ageDialog.show(getChildFragmentManager(), this);
            return;
        }
        Utils.hideKeyboard(getActivity());
        new LoginEmailTask(this, getString(R.string.authenticating), email, password).execute(this);
    }

    /**
     * The age dialog closed once the age was stored: the form is sent.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        submit();
    }

    /**
     * The account has a password: shows the password field (and the reset button) for it.
     */
    public void showPassword() {
        passwordView.setVisibility(View.VISIBLE);
        forgotPasswordButton.setVisibility(View.VISIBLE);
        passwordView.requestFocus();
    }

    void register(String email) {
        new RegisterEmailTask(this, getString(R.string.authenticating), email).execute(this);
    }

    void logEvent(CommonBaseEvent event) {
        if (analyticsLogger != null) {
            analyticsLogger.tagEvent(event);
        }
    }

    static void logEvent(EmailFragment fragment, CommonBaseEvent event) {
        fragment.logEvent(event);
    }

    void onForgotPasswordClicked() {
        logEvent(new LoginEvent(LoginEvent.LOGIN_FORGOT_PASSWORD));
        callbacks.onAskResetPassword(inputView.getText().toString().trim());
    }
}
