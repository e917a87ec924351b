package com.drabenex.kingdoms.sharing;

import com.drabenex.gamescommon.view.AvatarView;

/**
 * The one callback both avatars of a game end card report to. The card's listener is told once,
 * when the second avatar has loaded, so the snapshot shows both.
 */
class GameEndAvatarCallback implements AvatarView.IAvatarListener {

    private final GameEndShareView view;

    GameEndAvatarCallback(GameEndShareView view) {
        this.view = view;
    }

    @Override
    public void onAvatarLoaded() {
        view.pendingFlag++;
        if (view.pendingFlag == 2 && view.listener != null) {
            view.listener.onAvatarLoaded(view);
        }
    }
}
