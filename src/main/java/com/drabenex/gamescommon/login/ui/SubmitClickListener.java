/*
 * Click listener that forwards every click on its view to the fragment's submit method.
 */
package com.drabenex.gamescommon.login.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final EmailFragment_ fragment;

    SubmitClickListener(EmailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.submit();
    }

}
