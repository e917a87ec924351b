package com.drabenex.kingdoms.ui.newgame;

import android.view.ViewTreeObserver;

/**
 * Tells the screen, once, that its layout has been laid out.
 */
class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    final NewGameFragment fragment;

    GlobalLayoutWatcher(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.removeLayoutListener(this);
    }
}
