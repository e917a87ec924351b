/*
 * Passes a click on the terms link into onTermsOfUseClicks of the fragment it was built with,
 * which calls the terms-of-use callback.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

class TermsOfUseClickListener implements View.OnClickListener {

    final RateQuestionWarningFragment_ fragment;

    TermsOfUseClickListener(RateQuestionWarningFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTermsOfUseClicks();
    }
}
