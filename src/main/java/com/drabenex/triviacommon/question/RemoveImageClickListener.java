/*
 * Click handler for the delete button: it tells the select-media listener, if one is set, that the
 * image was removed, and then removes the question image.
 */
package com.drabenex.triviacommon.question;

import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {
    final QuestionEditView editView;

    RemoveImageClickListener(QuestionEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        if (editView.selectMediaListener != null) {
            editView.selectMediaListener.onImageRemoved();
        }
        editView.removeQuestionImage();
    }
}
