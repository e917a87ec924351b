/*
 * Click listener that forwards every click to the debug fragment's fourth-button handler, passing
 * along the view that was clicked.
 */
package com.drabenex.gamescommon.login.ui;

import android.view.View;

class DebugFourthClickListener implements View.OnClickListener {
    final DebugFragment_ fragment;

    DebugFourthClickListener(final DebugFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onFourthButtonClicked(view);
    }
}
