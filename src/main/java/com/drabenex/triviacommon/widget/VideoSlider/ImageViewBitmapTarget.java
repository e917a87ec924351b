package com.drabenex.triviacommon.widget.VideoSlider;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Bitmap image view Target class for Glide callbacks
 */
class ImageViewBitmapTarget extends SimpleTarget<Bitmap> {

    /**
     * Each bitmap delivered through onResourceReady() is set straight onto this view, with no scaling or caching
     * here.
     */
    final ImageView imageView;
    final VideoSlider slider;

    ImageViewBitmapTarget(VideoSlider slider, ImageView imageView) {
        this.slider = slider;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource,
                  @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
    }
}
