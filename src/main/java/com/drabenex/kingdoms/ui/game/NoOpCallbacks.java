/*
 * Callbacks implementation with empty handlers, returned by GameEndFragment.getDummyCallbacks, so
 * share, play and close taps have no effect.
 */
package com.drabenex.kingdoms.ui.game;

import android.graphics.drawable.Drawable;

import com.drabenex.kingdoms.dto.GameDto;

class NoOpCallbacks implements GameEndFragment.Callbacks {
    final GameEndFragment fragment;

    NoOpCallbacks(GameEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCloseButtonClicked(GameDto gameDto) {
    }

    @Override
    public void onShareButtonClicked(Drawable image, GameDto gameDto) {

    }

    @Override
    public void onPlayButtonClicked(GameDto gameDto) {

    }
}
