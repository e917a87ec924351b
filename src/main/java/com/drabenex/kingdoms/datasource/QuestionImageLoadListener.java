package com.drabenex.kingdoms.datasource;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.e.g_2;
import com.bumptech.glide.load.a_2;
import com.drabenex.kingdoms.dto.QuestionImageDto;

/**
 * Records on each QuestionImageDto whether its drawable loaded.
 */
class QuestionImageLoadListener implements g_2<Drawable> {

    final QuestionDataSource dataSource;

    QuestionImageLoadListener(QuestionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * model must be a QuestionImageDto, or the cast throws. A failed load marks it as not loaded.
     */
    @Override
    public boolean a(@Nullable com.bumptech.glide.load.b.B e, Object model, com.bumptech.glide.e.a.l_2<Drawable> target, boolean isFirstResource) {
        QuestionImageDto image = (QuestionImageDto) model;
        image.setLoaded(false);
        return false;
    }

    /**
     * A successful load marks the image as loaded. Both callbacks return false.
     */
    @Override
    public boolean a(Drawable resource, Object model, com.bumptech.glide.e.a.l_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        QuestionImageDto image = (QuestionImageDto) model;
        image.setLoaded(true);
        return false;
    }
}
