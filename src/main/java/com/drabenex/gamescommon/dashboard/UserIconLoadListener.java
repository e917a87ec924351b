/*
 * Glide listener for a user icon request. On failure it asks the populator to show the default
 * image for userName; on success it switches to child 0, the ImageView. Both callbacks return
 * false, so Glide still updates the target itself.
 */
package com.drabenex.gamescommon.dashboard;

import android.graphics.drawable.Drawable;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class UserIconLoadListener implements RequestListener<Drawable> {

    final UserIconPopulator populator;
    final ViewSwitcher switcher;
    final String userName;

    UserIconLoadListener(UserIconPopulator populator, ViewSwitcher switcher, String userName) {
        this.populator = populator;
        this.switcher = switcher;
        this.userName = userName;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Clears the ImageView and shows child 1 with the user's placeholder.
        populator.showDefaultImage(switcher, userName);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Child 0 is the ImageView; while loading, child 1 showed the waiting placeholder.
        switcher.setDisplayedChild(0);
        return false;
    }
}
