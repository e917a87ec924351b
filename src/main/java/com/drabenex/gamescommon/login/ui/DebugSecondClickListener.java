/*
 * Click listener that forwards every click to the debug fragment's second-button handler, without
 * passing the clicked view along.
 */
package com.drabenex.gamescommon.login.ui;

import android.view.View;

class DebugSecondClickListener implements View.OnClickListener {
    final DebugFragment_ fragment;

    DebugSecondClickListener(final DebugFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onSecondButtonClicked();
    }
}
