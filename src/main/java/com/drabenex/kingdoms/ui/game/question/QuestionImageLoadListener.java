/*
 * Records on the loaded model whether a question image preloaded by preloadQuestionImages arrived.
 */
package com.drabenex.kingdoms.ui.game.question;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.kingdoms.dto.QuestionImageDto;

class QuestionImageLoadListener implements RequestListener<Drawable> {
    final GameStatusManager manager;

    QuestionImageLoadListener(GameStatusManager manager) {
        this.manager = manager;
    }

    /**
     * The model is the object given to load, question.getImage(), so it must be a QuestionImageDto
     * or the cast throws; false lets Glide finish normally.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ((QuestionImageDto) model).setLoaded(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ((QuestionImageDto) model).setLoaded(true);
        // false keeps the default delivery to the target.
        return false;
    }
}
