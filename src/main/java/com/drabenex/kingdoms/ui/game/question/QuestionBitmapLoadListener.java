/*
 * Hands a decoded question bitmap to a QuestionBaseView for loadQuestionImage, leaving failures to
 * Glide.
 */
package com.drabenex.kingdoms.ui.game.question;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.triviacommon.question.QuestionBaseView;

class QuestionBitmapLoadListener implements RequestListener<Bitmap> {

    final GameStatusManager manager;
    final QuestionBaseView view;

    QuestionBitmapLoadListener(GameStatusManager manager, QuestionBaseView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // false keeps Glide's normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returning true tells Glide the bitmap is handled, so the target never receives it. A
        // view with no height yet gets the bitmap later through its message queue.
        if (view.getHeight() > 0) {
            this.view.setQuestionImageBitmap(resource);
        } else {
            view.post(() -> this.view.setQuestionImageBitmap(resource));
        }
        return true;
    }
}
