package com.drabenex.gamescommon.login.ui;

/**
 * Callbacks that ignore every event, used while the fragment is detached.
 */
class LinkCallbacks implements LinkFragment.Callbacks {

    final LinkFragment fragment;

    LinkCallbacks(LinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessfulLogin() {
    }
}
