/*
 * No-op Callbacks that BaseNewGameFragment returns as its fallback, so a friend or random choice
 * made with no real callbacks attached is ignored.
 */
package com.drabenex.gamescommon.newgame;

import com.drabenex.gamescommon.language.Language;

class EmptyNewGameCallbacks implements BaseNewGameFragment.Callbacks {
    final BaseNewGameFragment fragment;

    EmptyNewGameCallbacks(BaseNewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChooseFriend(Language language) {
    }

    @Override
    public void onChooseRandom(Language language) {
    }
}
