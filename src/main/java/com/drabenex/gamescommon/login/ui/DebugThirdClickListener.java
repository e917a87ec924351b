/*
 * Click listener that forwards every click to the debug fragment's third-button handler, passing
 * along the view that was clicked.
 */
package com.drabenex.gamescommon.login.ui;

import android.view.View;

class DebugThirdClickListener implements View.OnClickListener {
    final DebugFragment_ fragment;

    DebugThirdClickListener(final DebugFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onThirdButtonClicked(view);
    }
}
