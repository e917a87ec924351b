/*
 * Forwards a click to the fragment's revisit, which runs the revisit permission's action only when
 * that permission is set.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class RevisitClickListener implements View.OnClickListener {
    final ManageSuggestedQuestionFragment_ fragment;

    RevisitClickListener(ManageSuggestedQuestionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.revisit();
    }
}
