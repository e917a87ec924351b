/*
 * Editor-action listener that always returns false, which reports the action as unhandled so the
 * text view's default handling for it still runs.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.view.KeyEvent;
import android.widget.TextView;

class NoOpEditorActionListener implements TextView.OnEditorActionListener {

    final TranslateQuestionFragment fragment;

    NoOpEditorActionListener(TranslateQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
