/*
 * Implements each EmailFragment.Callbacks method with an empty body, so calling these callbacks
 * has no effect. It keeps the EmailFragment it was created for.
 */
package com.drabenex.gamescommon.login.ui;

class NoOpEmailCallbacks implements EmailFragment.Callbacks {

    final EmailFragment fragment;

    NoOpEmailCallbacks(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAgreePrivacyClicked() {
        // No Operation
    }

    @Override
    public void onAskPassword(String email) {
        // No Operation
    }

    @Override
    public void onAskResetPassword(String email) {
        // No Operation
    }

    @Override
    public void onSuccessfulLogin() {
        // No Operation
    }


}
