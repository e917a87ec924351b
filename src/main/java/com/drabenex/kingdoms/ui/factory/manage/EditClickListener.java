/*
 * Forwards a click to the fragment's onEditClicked, which starts editing either by list index or
 * by question object.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final ManageSuggestedQuestionFragment_ fragment;

    EditClickListener(ManageSuggestedQuestionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onEditClicked();
    }
}
