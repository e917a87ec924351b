package com.drabenex.kingdoms.ui.factory.suggest;

import com.drabenex.triviacommon.question.MediaOption;
import com.drabenex.triviacommon.question.QuestionEditView;

/**
 * The question's media button asks the host for an image; removing the image drops its path.
 */
class SelectMediaListener implements QuestionEditView.OnSelectMediaListener {
    final SuggestQuestionEditFragment fragment;

    SelectMediaListener(SuggestQuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediaOptionSelected(MediaOption mediaOption) {
        fragment.callbacks.onSelectImage();
    }

    @Override
    public void onImageRemoved() {
        fragment.selectedImagePath = null;
        fragment.questionEditView.removeQuestionImage();
    }
}
