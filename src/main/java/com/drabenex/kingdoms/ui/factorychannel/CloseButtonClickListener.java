/*
 * Passes a click on the view it is attached to into closeButtonClicked of the fragment it was
 * built with, which then calls the close callback.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {

    final RateQuestionWarningFragment_ fragment;

    CloseButtonClickListener(RateQuestionWarningFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeButtonClicked();
    }
}
