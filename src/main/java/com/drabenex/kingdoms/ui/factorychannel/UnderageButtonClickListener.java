/*
 * Passes a click on the underage button into underageButtonClicked of the fragment it was built
 * with, which calls the underage callback.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

class UnderageButtonClickListener implements View.OnClickListener {

    final RateQuestionWarningFragment_ fragment;

    UnderageButtonClickListener(RateQuestionWarningFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.underageButtonClicked();
    }
}
