/*
 * Declares the navigation actions a login screen can ask its host to perform.
 */
package com.drabenex.gamescommon.login.ui;

public interface INavigationCallbacks {
    void onAgreePrivacyClicked();

    void onSuccessfulLogin();

    void onDebug();

    void onAskSupport();

    void onLoginWithMail();

    void onAskLink();
}
