/*
 * Glide target that receives a decoded Bitmap and passes it to setImageBitmap on the
 * TouchImageView given at construction. TouchImageView creates one in each constructor and loads
 * into it from setImagePath.
 */
package com.drabenex.triviacommon.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapTarget extends SimpleTarget<Bitmap> {

    final TouchImageView touchImageView;

    BitmapTarget(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        touchImageView.setImageBitmap(resource);
    }

}
