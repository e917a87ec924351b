/*
 * Glide request listener for a BigPictureDialog's image load; it reads the dialog's loadingView
 * field and fragment state directly, and the two callbacks end the wait in opposite ways.
 */
package com.drabenex.gamescommon.profile.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the dialog's progress once the picture is shown; a picture that can't be loaded closes
 * the dialog.
 */
class PictureLoadListener implements RequestListener<Drawable> {

    final BigPictureDialog dialog;

    PictureLoadListener(BigPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        dialog.loadingView.setVisibility(View.INVISIBLE);
        // The load can end after the dialog has left its fragment manager, so it is dismissed only
        // while still added; the state-loss variant allows dismissal after the activity saved its
        // state.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        // True tells Glide the failure is handled, so the target's own failure handling, such as
        // an error drawable, is skipped.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        dialog.loadingView.setVisibility(View.INVISIBLE);
        // False lets Glide go on and put the drawable into the target view.
        return false;
    }
}
