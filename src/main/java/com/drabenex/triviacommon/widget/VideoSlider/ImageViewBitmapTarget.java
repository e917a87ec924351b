package com.drabenex.triviacommon.widget.VideoSlider;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.a.j_2;

/**
 * Bitmap image view Target class for Glide callbacks
 */
class ImageViewBitmapTarget extends j_2<Bitmap> {

    /**
     * Each bitmap delivered through a() is set straight onto this view, with no scaling or caching
     * here.
     */
    final ImageView imageView;
    final VideoSlider slider;

    ImageViewBitmapTarget(VideoSlider slider, ImageView imageView) {
        this.slider = slider;
        this.imageView = imageView;
    }

    @Override
    public void a(@NonNull Bitmap resource,
                  @Nullable com.bumptech.glide.e.b.b_2<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
    }
}
