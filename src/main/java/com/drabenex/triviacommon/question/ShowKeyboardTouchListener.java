/*
 * Touch listener for the edit view's question layer: on every touch event it focuses the question
 * field and asks the input method to show the soft keyboard.
 */
package com.drabenex.triviacommon.question;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTouchListener implements View.OnTouchListener {
    final QuestionEditView editView;

    ShowKeyboardTouchListener(QuestionEditView editView) {
        this.editView = editView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        editView.questionEditText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editView.questionEditText, InputMethodManager.SHOW_IMPLICIT);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
