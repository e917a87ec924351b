/*
 * Receives the result of the Facebook link started by LoginClickListener and keeps a reference to
 * that listener. The success, cancel and error methods have empty bodies, so no outcome triggers
 * any further action from this class.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import com.drabenex.gamescommon.social.FacebookActions;

class FacebookLinkCallback implements FacebookActions.FacebookActionCallback {
    final LoginClickListener parent;

    FacebookLinkCallback(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLinkSuccess() {
    }

    @Override
    public void onLinkCancelled() {
    }

    @Override
    public void onLinkError() {
    }
}
