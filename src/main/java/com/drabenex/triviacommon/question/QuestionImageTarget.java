/*
 * Glide target that passes the ready bitmap to the question view's setQuestionImageBitmap. No
 * other target callback is overridden, so failures and clears keep SimpleTarget's inherited
 * behaviour.
 */
package com.drabenex.triviacommon.question;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class QuestionImageTarget extends SimpleTarget<Bitmap> {
    final QuestionBaseView questionView;

    QuestionImageTarget(QuestionBaseView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        questionView.setQuestionImageBitmap(resource);
    }
}
