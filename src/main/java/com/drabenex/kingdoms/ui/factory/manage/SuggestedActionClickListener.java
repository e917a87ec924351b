/*
 * Forwards a click to the fragment's suggestedAction, which runs the suggested-question
 * permission's action only if one was configured.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class SuggestedActionClickListener implements View.OnClickListener {
    final ManageSuggestedQuestionFragment_ fragment;

    SuggestedActionClickListener(ManageSuggestedQuestionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.suggestedAction();
    }
}
