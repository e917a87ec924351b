/*
 * Fragment that reads game and fromEndRound from its arguments and injects the data sources. It
 * inflates the layout, binds every view field, attaches the three button listeners and then calls
 * afterViews. onCreate registers this fragment with its own notifier and loads the arguments;
 * onViewCreated fires that notifier, which calls back onViewChanged, so view binding and
 * afterViews happen once the view exists. onDestroyView drops the view references. The nested
 * builder packs the game with Parcels and the flag into the arguments.
 */
package com.drabenex.kingdoms.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.dto.GameDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class GameEndFragment_
    extends GameEndFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder writes and loadArguments reads under these same keys.
     */
    public final static String M_GAME_DTO_ARG = "mGameDto";
    public final static String M_FROM_END_ROUND_ARG = "mFromEndRound";
    /**
     * Root view returned by onCreateView; internalFindViewById searches inside it and returns null
     * once it has been cleared.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static GameEndFragment_.FragmentBuilder_ builder() {
        return new GameEndFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initialize registers this fragment with whichever notifier is current, so
        // onViewChangedNotifier_ is swapped in first; that way the later notifyViewChanged reaches
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        // These shared instances must exist before afterViews, which uses soundManager,
        // canalesDataSource and gameDataSource.
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        gameDataSource = GameDataSource_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it supplies one; otherwise game_end_fragment is inflated
        // without being attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.game_end_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views releases the old hierarchy while the fragment
        // stays alive; onViewChanged binds them again if the view is recreated.
        contentView_ = null;
        firstPlayerImage = null;
        secondPlayerImage = null;
        gameEndFirstPlayerName = null;
        gameEndSecondPlayerName = null;
        result_text = null;
        game_end_wrong_answers_result = null;
        game_end_correct_answers_result = null;
        game_end_total_answers_result = null;
        game_end_reward_result = null;
        heart_image = null;
        game_end_heart_reward_result = null;
        text_view_resign = null;
        result_image = null;
        starsIndicatorFirstUser = null;
        starsIndicatorSecondUser = null;
        results_view = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; afterViews uses most of these
        // fields without null checks, so the layout must contain them.
        firstPlayerImage = ((AvatarView) hasViews.internalFindViewById(R.id.gameEndFirstPlayerImage));
        secondPlayerImage = ((AvatarView) hasViews.internalFindViewById(R.id.gameEndSecondPlayerImage));
        gameEndFirstPlayerName = ((TextView) hasViews.internalFindViewById(R.id.gameEndFirstPlayerName));
        gameEndSecondPlayerName = ((TextView) hasViews.internalFindViewById(R.id.gameEndSecondPlayerName));
        result_text = ((TextView) hasViews.internalFindViewById(R.id.result_text));
        game_end_wrong_answers_result = ((TextView) hasViews.internalFindViewById(R.id.game_end_wrong_answers_result));
        game_end_correct_answers_result = ((TextView) hasViews.internalFindViewById(R.id.game_end_correct_answers_result));
        game_end_total_answers_result = ((TextView) hasViews.internalFindViewById(R.id.game_end_total_answers_result));
        game_end_reward_result = ((TextView) hasViews.internalFindViewById(R.id.game_end_reward_result));
        heart_image = ((ImageView) hasViews.internalFindViewById(R.id.heart_image));
        game_end_heart_reward_result = ((TextView) hasViews.internalFindViewById(R.id.game_end_heart_reward_result));
        text_view_resign = ((TextView) hasViews.internalFindViewById(R.id.text_view_resign));
        result_image = ((ImageView) hasViews.internalFindViewById(R.id.result_image));
        starsIndicatorFirstUser = ((LinearLayout) hasViews.internalFindViewById(R.id.starsIndicatorFirstUser));
        starsIndicatorSecondUser = ((LinearLayout) hasViews.internalFindViewById(R.id.starsIndicatorSecondUser));
        results_view = ((LinearLayout) hasViews.internalFindViewById(R.id.results_view));
        View view_play = hasViews.internalFindViewById(R.id.button_play);
        View view_share = hasViews.internalFindViewById(R.id.button_share);
        View view_close = hasViews.internalFindViewById(R.id.button_close);
        // The buttons are optional: a missing one simply gets no listener.
        if (view_play!= null) {
            view_play.setOnClickListener(new PlayButtonClickListener(this));
        }
        if (view_share!= null) {
            view_share.setOnClickListener(new ShareButtonClickListener(this));
        }
        if (view_close!= null) {
            view_close.setOnClickListener(new CloseButtonClickListener(this));
        }
        // This is called last so that afterViews sees every field bound.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(GameEndFragment_.M_GAME_DTO_ARG)) {
                // The unwrap matches the Parcels.wrap in FragmentBuilder_.mGameDto; a missing key
                // leaves game null, which afterViews cannot handle.
                game = ((GameDto) Parcels.unwrap(args_.getParcelable(GameEndFragment_.M_GAME_DTO_ARG)));
            }
            if (args_.containsKey(GameEndFragment_.M_FROM_END_ROUND_ARG)) {
                fromEndRound = args_.getBoolean(GameEndFragment_.M_FROM_END_ROUND_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, the listener registered in initialize, after the
        // parent has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder< GameEndFragment_.FragmentBuilder_, GameEndFragment >
    {


        @Override
        public GameEndFragment build() {
            // The concrete subclass is created so that injection and binding happen; it is
            // returned under the base type.
            GameEndFragment_ fragment_ = new GameEndFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GameEndFragment_.FragmentBuilder_ mGameDto(GameDto mGameDto) {
            // Each call writes the same key, so the last game set wins.
            args.putParcelable(GameEndFragment_.M_GAME_DTO_ARG, Parcels.wrap(mGameDto));
            return this;
        }

        public GameEndFragment_.FragmentBuilder_ mFromEndRound(boolean mFromEndRound) {
            args.putBoolean(GameEndFragment_.M_FROM_END_ROUND_ARG, mFromEndRound);
            return this;
        }

    }

}
