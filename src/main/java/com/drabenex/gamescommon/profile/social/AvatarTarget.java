/*
 * Fixed-size Glide target for the loaded avatar: it switches the avatar ViewSwitcher to the image
 * child and puts the drawable into the avatar ImageView.
 */
package com.drabenex.gamescommon.profile.social;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class AvatarTarget extends SimpleTarget<Drawable> {
    final SocialProfileFragment profileFragment;

    /**
     * width and height are the size Glide loads at; the fragment passes its display width for
     * both, giving a square image.
     */
    AvatarTarget(SocialProfileFragment profileFragment, int width, int height) {
        super(width, height);
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        profileFragment.avatarSwitcher.setDisplayedChild(SocialProfileFragment.AVATAR_INDEX);
        profileFragment.avatar.setImageDrawable(resource.getCurrent());
    }
}
