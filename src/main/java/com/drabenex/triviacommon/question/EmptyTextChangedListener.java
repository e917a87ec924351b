/*
 * Default text-change listener that ignores every change, so QuestionEditView can call its
 * listener without a null check.
 */
package com.drabenex.triviacommon.question;

class EmptyTextChangedListener implements QuestionEditView.OnTextChangedListener {
    final QuestionEditView editView;

    EmptyTextChangedListener(QuestionEditView editView) {
        this.editView = editView;
    }

    @Override
    public void OnTextChanged(String question) {
        // NOOP Do nothing
    }
}
