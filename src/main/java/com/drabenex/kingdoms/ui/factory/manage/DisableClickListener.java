/*
 * Forwards a click to the fragment's disableQuestion, which runs the disable permission's action
 * only if that permission is set.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class DisableClickListener implements View.OnClickListener {
    final ManageSuggestedQuestionFragment_ fragment;

    DisableClickListener(ManageSuggestedQuestionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.disableQuestion();
    }
}
