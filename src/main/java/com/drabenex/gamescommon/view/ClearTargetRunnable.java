package com.drabenex.gamescommon.view;

import com.bumptech.glide.Glide;

/**
 * Cancels the avatar's photo load and frees what it holds, unless another photo load has started
 * since it was posted.
 */
class ClearTargetRunnable implements Runnable {

    final AvatarView view;
    final int photoLoads;

    ClearTargetRunnable(AvatarView view) {
        this.view = view;
        this.photoLoads = view.photoLoads;
    }

    @Override
    public void run() {
        if (view.photoLoads == photoLoads) {
            Glide.with(view.getContext().getApplicationContext()).clear(view.target);
        }
    }
}
