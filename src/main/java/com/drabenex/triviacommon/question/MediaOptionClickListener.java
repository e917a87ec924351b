/*
 * Click handler for the media button: it passes the edit view's current media option to its
 * select-media listener, and does nothing when no listener is set.
 */
package com.drabenex.triviacommon.question;

import android.view.View;

class MediaOptionClickListener implements View.OnClickListener {
    final QuestionEditView editView;

    MediaOptionClickListener(QuestionEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        if (editView.selectMediaListener != null) {
            editView.selectMediaListener.onMediaOptionSelected(editView.mediaOption);
        }
    }
}
