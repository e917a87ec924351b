/*
 * Opens the soft keyboard for the EmailFragment's input view when run.
 */
package com.drabenex.gamescommon.login.ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final EmailFragment fragment;

    ShowKeyboardRunnable(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Activity activity = fragment.getActivity();
        // Does nothing once the fragment has no activity, such as after it is detached.
        if (activity == null)
            return;
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 request the keyboard without extra options.
        imm.showSoftInput(fragment.inputView, 0);
    }

}
