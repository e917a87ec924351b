package com.drabenex.triviacommon.question;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.a.j_2;
import com.bumptech.glide.e.b.b_2;

/**
 * Glide target that passes the finished bitmap to the question view. The transition argument is
 * ignored.
 */
class QuestionImageTarget extends j_2<Bitmap> {
    final QuestionBaseView questionView;

    QuestionImageTarget(QuestionBaseView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable b_2<? super Bitmap> transition) {
        questionView.setQuestionImageBitmap(resource);
    }
}
