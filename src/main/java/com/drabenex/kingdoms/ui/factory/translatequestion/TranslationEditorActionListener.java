/*
 * Editor action listener bound to one translation field by its index in fragment.translateViews.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * "Next" on the keyboard of field index moves to the next field.
 */
class TranslationEditorActionListener implements TextView.OnEditorActionListener {

    final TranslateQuestionFragment fragment;
    final int index;

    TranslationEditorActionListener(TranslateQuestionFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the last field, or for any other action, it returns false so the default handling
        // runs; e.g. with three fields, index 2 does not move focus.
        if (actionId == EditorInfo.IME_ACTION_NEXT && index + 1 < fragment.translateViews.length) {
            fragment.translateViews[index + 1].getmTextTranslation().requestFocus();
            return true;
        }
        return false;
    }
}
