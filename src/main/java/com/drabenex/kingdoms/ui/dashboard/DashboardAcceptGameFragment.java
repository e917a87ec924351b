/*
 * Shows the opponent and channel of one pending game and forwards the user's answer through the
 * callbacks. The game comes from the fragment's arguments, the buttons call playButtonClicked and
 * rejectButtonClicked, and afterViews fills the texts and takes key focus for the back key
 * listener.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * Shown over the dashboard for a game another player started and the user has not accepted yet:
 * play accepts it, reject turns it down, back closes it.
 */
public class DashboardAcceptGameFragment extends NavigationFragment<DashboardAcceptGameFragment.Callbacks> {

    /**
     * The argument key the builder writes the game under and onCreate in the subclass reads it
     * from.
     */
    static final String GAME_ARG = "game";

    public interface Callbacks {
        void onAcceptGame(GameDto game);

        void onRejectGame(GameDto game);

        void onCloseDashboardAcceptGameFragment();
    }

    protected GameDto game;

    public static DashboardAcceptGameFragment getNewFragment(GameDto game) {
        return DashboardAcceptGameFragment_.builder().game(game).build();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DashboardAcceptGameCallbacks(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_accept_game_fragment, container, false);
    }

    /**
     * Reads game, so it must run after the arguments have been read; a missing channel or
     * localization leaves the channel text empty.
     */
    protected void afterViews(View view) {
        ((TextView) view.findViewById(R.id.accept_game_opponent)).setText(game.getOpponentName(getActivity()));
        ((TextView) view.findViewById(R.id.accept_game_channel)).setText(game.getChannel() != null
                && game.getChannel().getLocalization() != null ? game.getChannel().getLocalization().getName() : null);
        // A view receives key events only when it is focusable and focused, so without these lines
        // the back key listener would never fire.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new AcceptGameBackKeyListener(this));
    }

    void playButtonClicked() {
        callbacks.onAcceptGame(game);
    }

    void rejectButtonClicked() {
        callbacks.onRejectGame(game);
    }
}
