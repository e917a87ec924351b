/*
 * Subclass the builder creates: the builder stores the game in the arguments as a Serializable,
 * onCreate reads it back, and once the view exists the play and reject buttons are wired before
 * afterViews runs.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.os.Bundle;
import android.view.View;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.GameDto;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Reads the game from the arguments and binds the play and reject buttons once the view exists.
 * Instances come from builder().
 */
public final class DashboardAcceptGameFragment_ extends DashboardAcceptGameFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Checked so a fragment built without a game keeps game null instead of failing; it is
        // read before super.onCreate so the field is already set for anything run from there, and
        // the arguments bring it back when the fragment is recreated.
        if (args != null && args.containsKey(GAME_ARG)) {
            game = (GameDto) args.getSerializable(GAME_ARG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.play_button).setOnClickListener(new PlayButtonClickListener(this));
        view.findViewById(R.id.reject_button).setOnClickListener(new RejectButtonClickListener(this));
        afterViews(view);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DashboardAcceptGameFragment> {

        public FragmentBuilder_ game(GameDto game) {
            args.putSerializable(GAME_ARG, game);
            return this;
        }

        @Override
        public DashboardAcceptGameFragment build() {
            DashboardAcceptGameFragment_ fragment = new DashboardAcceptGameFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
