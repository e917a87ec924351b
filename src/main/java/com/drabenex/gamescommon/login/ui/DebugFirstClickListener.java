/*
 * Click listener that forwards every click to the debug fragment's first-button handler, without
 * passing the clicked view along.
 */
package com.drabenex.gamescommon.login.ui;

import android.view.View;

class DebugFirstClickListener implements View.OnClickListener {
    final DebugFragment_ fragment;

    DebugFirstClickListener(final DebugFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onFirstButtonClicked();
    }
}
