/*
 * Receives the Bitmap of an avatar photo load requested at the given size. It shows the bitmap in
 * the avatar's image on its first child and tells the avatar's listener, if any.
 */
package com.drabenex.gamescommon.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded photo in the avatar's image and shows it in place of the default avatar.
 */
class AvatarBitmapTarget extends CustomTarget<Bitmap> {

    final AvatarView view;

    AvatarBitmapTarget(AvatarView view, int width, int height) {
        super(width, height);
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        view.iconImage.setImageBitmap(resource);
        view.setDisplayedChild(0);
        if (view.avatarListener != null) {
            view.avatarListener.onAvatarLoaded();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide may free the bitmap once the load is cleared, so the image drops it and shows the
        // placeholder.
        view.iconImage.setImageDrawable(placeholder);
    }
}
