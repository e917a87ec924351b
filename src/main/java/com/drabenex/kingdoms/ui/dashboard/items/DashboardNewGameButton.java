/*
 * Dashboard entry with no data object that holds the new-game and challenge buttons and passes
 * their taps to its ClickListener. The owner shows or hides the no-games block with
 * setDisplayNoGamesAnimation, and the change appears on the next populateView.
 */
package com.drabenex.kingdoms.ui.dashboard.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader;

/**
 * The dashboard's new game and challenge buttons. With no games listed it shows the no-games
 * message above them.
 */
public class DashboardNewGameButton extends DashboardItem<Void> {

    public interface ClickListener {
        void onNewGameButtonClicked();

        void onChallengeButtonClicked();
    }

    private final AnimationsLoader animationsLoader;
    private final ClickListener listener;
    /**
     * False until set, so the no-games block starts hidden.
     */
    private boolean displayNoGamesAnimation;

    public DashboardNewGameButton(AnimationsLoader animationsLoader, ClickListener listener) {
        // There is no data object; the view depends only on the listener and the flag.
        super(null);
        this.animationsLoader = animationsLoader;
        this.listener = listener;
    }

    public void setDisplayNoGamesAnimation(boolean displayNoGamesAnimation) {
        this.displayNoGamesAnimation = displayNoGamesAnimation;
    }

    @Override
    public int getType() {
        return R.id.dashboard_new_game_button;
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_new_game_item, parent, false);
    }

    @Override
    public void populateView(View view) {
        // The flag is read on each populate, so a change shows on the next redraw.
        view.findViewById(R.id.dashboard_no_games).setVisibility(displayNoGamesAnimation ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.new_game_button).setOnClickListener(v -> listener.onNewGameButtonClicked());
        view.findViewById(R.id.challenge_button).setOnClickListener(v -> listener.onChallengeButtonClicked());
    }
}
