/*
 * Submits the held EmailFragment when the keyboard's send action fires.
 */
package com.drabenex.gamescommon.login.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoneActionListener implements TextView.OnEditorActionListener {
    final EmailFragment fragment;

    DoneActionListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        // Other actions return false, left unconsumed so the editor's default handling still
        // applies.
        if (i != EditorInfo.IME_ACTION_SEND) {
            return false;
        }

        this.fragment.submit();
        return true;
    }
}
