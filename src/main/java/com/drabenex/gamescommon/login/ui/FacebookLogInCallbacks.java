/*
 * Implements INavigationCallbacks with empty methods, so any navigation event that reaches it, a
 * successful login included, has no effect; the fragment it is given is only stored.
 */
package com.drabenex.gamescommon.login.ui;

/**
 * Callbacks that ignore every event, used while the fragment is detached.
 */
class FacebookLogInCallbacks implements INavigationCallbacks {

    final FacebookLogInFragment fragment;

    FacebookLogInCallbacks(FacebookLogInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAgreePrivacyClicked() {
    }

    @Override
    public void onSuccessfulLogin() {
    }

    @Override
    public void onDebug() {
    }

    @Override
    public void onAskSupport() {
    }

    @Override
    public void onLoginWithMail() {
    }

    @Override
    public void onAskLink() {
    }
}
