/*
 * Glide request listener for the avatar load started in SocialProfileFragment.loadAvatar. When the
 * load fails, it switches the avatar ViewSwitcher to the default-avatar child.
 */
package com.drabenex.gamescommon.profile.social;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AvatarLoadListener implements RequestListener<Drawable> {
    final SocialProfileFragment profileFragment;

    AvatarLoadListener(SocialProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        profileFragment.avatarSwitcher.setDisplayedChild(SocialProfileFragment.DEFAULT_AVATAR_INDEX);
        // Returning false in both callbacks leaves Glide to notify the target as usual, so on
        // success AvatarTarget still receives and shows the image.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
