package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

/**
 * The first login screen: log in with email or Facebook, ask for support, read the privacy terms.
 * When the Facebook account has no account of the game yet, the link dialog (FacebookLoginTask)
 * answers here: link it to an existing account, or create a new one.
 */
public class ChooseFragment extends FacebookLogInFragment implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    public static ChooseFragment getNewFragment() {
        return ChooseFragment_.builder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_choose_fragment, container, false);
    }

    void afterInject() {
        logEvent(new LoginEvent(LoginEvent.LOGIN_SHOW));
    }

    void afterViews() {
    }

    void onEmailLoginClicked() {
        logEvent(new LoginEvent(LoginEvent.LOGIN_EMAIL_CLICK));
        callbacks.onLoginWithMail();
    }

    void onSupportClicked() {
        callbacks.onAskSupport();
    }

    void onAgreePrivacyClicked() {
        callbacks.onAgreePrivacyClicked();
    }

    void onFacebookLoginClicked() {
        logEvent(new LoginEvent(LoginEvent.LOGIN_FACEBOOK_CLICK));
        connectWithFacebook();
    }

    /**
     * There is no Google sign-in service in this build; the layout has no Google button.
     */
    void onGoogleSignInClicked() {
    }

    @Override
    public void onAccept(Bundle data) {
        callbacks.onAskLink();
    }

    @Override
    public void onCancel(Bundle data) {
        authenticateWithFacebook(this);
    }

    @Override
    protected CommonBaseEvent getLoginEvent() {
        return new LoginEvent(LoginEvent.LOGUIN_FB_OK);
    }

    @Override
    protected CommonBaseEvent getRegisterEvent() {
        return new LoginEvent(LoginEvent.LOGUIN_REGISTER_FB_OK);
    }
}
