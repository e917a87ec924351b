/*
 * Builds and wires the board fragment in lifecycle order. The builder collects arguments into a
 * Bundle and build attaches them. onCreate loads those arguments, fetches the shared services and
 * runs init, all before the base onCreate. onCreateView keeps the root view in contentView_, which
 * every view lookup reads. onViewCreated fires the notifier, and onViewChanged binds the views and
 * click handlers and then runs afterViews. onDestroyView drops the root and every bound view.
 */
package com.drabenex.kingdoms.ui.game.board;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.notification.NotificationListenerBinder_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory_;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.kingdoms.utils.MatchRewardManager_;
import com.drabenex.kingdoms.views.GameBoardView;
import com.drabenex.kingdoms.views.GameStatusView;
import com.drabenex.kingdoms.views.PowerUpButton;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete fragment returned by getFragment. It reads the game (or its id and the rematch flag)
 * from the arguments and sets the services before super.onCreate, binds the board views once the
 * view exists, then runs init and afterViews.
 */
public final class GameBoardFragment_
    extends GameBoardFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are written by the builder and read back by loadArguments, so both sides must use
     * the same strings.
     */
    public final static String M_PARCELABLE_GAME_ARG = "mParcelableGame";
    public final static String M_GAME_ID_ARG = "mGameId";
    public final static String M_REMATCH_ARG = "mRematch";
    /**
     * Null before onCreateView and after onDestroyView; during those periods internalFindViewById
     * returns null.
     */
    private View contentView_;
    /**
     * Each fragment has its own notifier, so view-bound events reach only this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Typical use: builder().mGameId(42).mRematch(true).build() gives a fragment whose arguments
     * hold both values.
     */
    public static GameBoardFragment_.FragmentBuilder_ builder() {
        return new GameBoardFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own, so
        // registerOnViewChangedListener in initialize lands on it. The previous notifier is
        // restored afterwards so later registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the base class's onCreate already sees the arguments,
        // services and init's work.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        // The fragment is attached by the time onCreate runs, so getActivity supplies the context
        // for each service lookup.
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        preferences = DrabenexGamesPreferences_.getInstance_(getActivity());
        tutorialManager = TutorialManager_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        gameDataSource = GameDataSource_.getInstance_(getActivity());
        gameStatusManager = GameStatusManager_.getInstance_(getActivity());
        animationsLoader = AnimationsLoader_.getInstance_(getActivity());
        notificationDataSource = NotificationDataSource_.getInstance_(getActivity());
        notificationListenerBinder = NotificationListenerBinder_.getInstance_(getActivity());
        campaignInteractorFactory = GetCampaignInteractorFactory_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        matchRewardManager = MatchRewardManager_.getInstance_(getActivity());
        // Runs after every service field is set, so init can use any of them.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is kept; only when it gives none is game_board_fragment
        // inflated. attachToRoot is false because the fragment manager adds the view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.game_board_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base onDestroyView runs while the views are still bound. Nulling them afterwards
        // makes listeners that check statusView (such as StatusLayoutListener and the crown
        // runnables) do nothing once the view is gone.
        super.onDestroyView();
        contentView_ = null;
        coverImage = null;
        channelNameView = null;
        roundText = null;
        statusView = null;
        boardView = null;
        firstPowerUpButton = null;
        secondPowerUpButton = null;
        coinsText = null;
        bannerImage = null;
        animationLayer = null;
        placeholderView = null;
        coinsTargetView = null;
    }

    /**
     * Reached through notifyViewChanged from onViewCreated, after contentView_ is set. A lookup
     * whose id is not in the layout yields null, so click handlers are attached only to buttons
     * that exist.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.cover_image));
        channelNameView = ((TextView) hasViews.internalFindViewById(R.id.channel_name));
        roundText = ((TextView) hasViews.internalFindViewById(R.id.round_text));
        statusView = ((GameStatusView) hasViews.internalFindViewById(R.id.game_status_view));
        boardView = ((GameBoardView) hasViews.internalFindViewById(R.id.game_board_view));
        firstPowerUpButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.first_power_up_button));
        secondPowerUpButton = ((PowerUpButton) hasViews.internalFindViewById(R.id.second_power_up_button));
        coinsText = ((TextView) hasViews.internalFindViewById(R.id.coins_text));
        bannerImage = ((ImageView) hasViews.internalFindViewById(R.id.banner_image));
        animationLayer = ((RelativeLayout) hasViews.internalFindViewById(R.id.animation_layer));
        placeholderView = hasViews.internalFindViewById(R.id.placeholder_view);
        coinsTargetView = hasViews.internalFindViewById(R.id.coins_target_view);
        if (firstPowerUpButton != null) {
            firstPowerUpButton.setOnClickListener(this::onXRayButtonClicked);
        }
        if (secondPowerUpButton != null) {
            secondPowerUpButton.setOnClickListener(this::onVaporizeButtonClicked);
        }
        // Runs last, once every field above is bound.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made without a root view return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    /**
     * Each field is set only when its key is present, so values the builder never set keep their
     * defaults. For example, building with only mGameId(42) sets pendingGameId to 42 and leaves
     * parcelableGame and rematchMode untouched.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_PARCELABLE_GAME_ARG)) {
                parcelableGame = args_.getParcelable(M_PARCELABLE_GAME_ARG);
            }
            if (args_.containsKey(M_GAME_ID_ARG)) {
                pendingGameId = args_.getLong(M_GAME_ID_ARG);
            }
            if (args_.containsKey(M_REMATCH_ARG)) {
                rematchMode = args_.getBoolean(M_REMATCH_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class runs first; the notify then binds the fields from the view just stored in
        // contentView_.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GameBoardFragment_.FragmentBuilder_, GameBoardFragment>
    {

        @Override
        public GameBoardFragment build() {
            // The result is always this subclass, returned as the base type, with the builder's
            // accumulated arguments.
            GameBoardFragment_ fragment_ = new GameBoardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GameBoardFragment_.FragmentBuilder_ mParcelableGame(Parcelable mParcelableGame) {
            // Each setter writes one argument and returns the builder for chaining; calling one
            // twice keeps the last value.
            args.putParcelable(M_PARCELABLE_GAME_ARG, mParcelableGame);
            return this;
        }

        public GameBoardFragment_.FragmentBuilder_ mGameId(long mGameId) {
            args.putLong(M_GAME_ID_ARG, mGameId);
            return this;
        }

        public GameBoardFragment_.FragmentBuilder_ mRematch(boolean mRematch) {
            args.putBoolean(M_REMATCH_ARG, mRematch);
            return this;
        }
    }
}
