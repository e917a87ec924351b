package com.drabenex.gamescommon.view;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * When the remote photo can't be loaded, the avatar falls back to the default one for the user's name.
 */
class RemotePhotoRequestListener implements RequestListener<Bitmap> {

    final AvatarView view;

    RemotePhotoRequestListener(AvatarView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        view.showDefaultImage(view.populable != null ? view.populable.getName() : null);
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
