/*
 * Glide listener that records on each QuestionImageDto whether its image loaded, so other code can
 * check which question images are ready.
 */
package com.drabenex.kingdoms.datasource;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.drabenex.kingdoms.dto.QuestionImageDto;

class QuestionImageLoadListener implements RequestListener<Drawable> {

    final QuestionDataSource dataSource;

    QuestionImageLoadListener(QuestionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // The load model must be a QuestionImageDto; anything else makes this cast throw.
        QuestionImageDto image = (QuestionImageDto) model;
        image.setLoaded(false);
        // Returning false lets Glide continue its normal handling, so the target still receives
        // the error or the drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        QuestionImageDto image = (QuestionImageDto) model;
        image.setLoaded(true);
        return false;
    }
}
