/*
 * Passes a click on the view it is attached to into continueButtonClicked of the fragment it was
 * built with, which then calls the continue callback.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

class ContinueButtonClickListener implements View.OnClickListener {

    final RateQuestionWarningFragment_ fragment;

    ContinueButtonClickListener(RateQuestionWarningFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.continueButtonClicked();
    }
}
