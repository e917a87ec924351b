package com.drabenex.gamescommon.view;

import com.bumptech.glide.Glide;

/**
 * Cancels the avatar's photo load and frees what it holds.
 */
class ClearTargetRunnable implements Runnable {

    final AvatarView view;

    ClearTargetRunnable(AvatarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Glide.with(view.getContext().getApplicationContext()).clear(view.target);
    }
}
