/*
 * Drives one game's board screen. It takes a game from the parcelable argument or loads one by id,
 * then shows the header, crowns, round, coins, power-up buttons and tiles, and passes tile picks,
 * resignations, chat and errors to the host through Callbacks. Each new GameDto goes through
 * updateGame or updateGameState, which picks a board animation, sets the power-up buttons and
 * blocks the board on the opponent's turn. GameStatusManager holds the game id, tile index, mode
 * and channel across screens, and onPause persists it. Helper tasks and listeners get this
 * fragment and call its package-private methods back.
 */
package com.drabenex.kingdoms.ui.game.board;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;

import com.crashlytics.android.Crashlytics;
import com.drabenex.crackme.CrackMe;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.animations.v1.AnimatedView;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.notification.INotificationListener;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.PuBoardUsedEvent;
import com.drabenex.kingdoms.animations.AnimationsLoader;
import com.drabenex.kingdoms.animations.LocalAnimation;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.UserInteractorFactory_;
import com.drabenex.kingdoms.dto.BoardPowerupRequestDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameTileDto;
import com.drabenex.kingdoms.dto.GameTileResultDto;
import com.drabenex.kingdoms.dto.GameUserDto;
import com.drabenex.kingdoms.dto.QuestionValuesDto;
import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ConversionCloseTutorialAttributes;
import com.drabenex.kingdoms.tracking.attribute.GamePlayGameFinishAttribute;
import com.drabenex.kingdoms.tracking.attribute.GamePlayUseGamePUAttributes;
import com.drabenex.kingdoms.ui.dialog.LivesRewardDialog;
import com.drabenex.kingdoms.ui.game.board.animation.BoardAnimator;
import com.drabenex.kingdoms.ui.game.board.animation.BoardIntroAnimationManager;
import com.drabenex.kingdoms.ui.game.board.animation.BoardNoAnimationManager;
import com.drabenex.kingdoms.ui.game.board.animation.BoardResetAnimationManager;
import com.drabenex.kingdoms.ui.game.board.animation.IBoardAnimationManager;
import com.drabenex.kingdoms.ui.game.board.animation.XRayAnimationView;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.kingdoms.ui.versus.VersusActivity;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.utils.MatchRewardManager;
import com.drabenex.kingdoms.utils.RandomImageUtils;
import com.drabenex.kingdoms.views.GameBoardView;
import com.drabenex.kingdoms.views.GameStatusView;
import com.drabenex.kingdoms.views.PowerUpButton;
import com.drabenex.kingdoms.views.TutorialRelativeLayout;
import com.drabenex.kingdoms.views.hole.Hole;
import com.drabenex.kingdoms.views.hole.Impl.HoleBitmap;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.taskv2.ManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Listens for board taps and animation ends, accept/cancel dialogs, back presses and push
 * notifications, so it handles those events for the screen.
 */
public class GameBoardFragment extends NavigationFragment<GameBoardFragment.Callbacks> implements GameBoardView.OnGameBoardListener, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, BaseFragmentActivity.BackPressedCallbacks, INotificationListener, AcceptDialogFragment.IDialogOnAcceptListener {

    /**
     * Extra key read from the versus screen's result (request code 1). It sets versusScreenShown
     * so the versus screen is not opened again.
     */
    public static final String EXTRA_VERSUS_SCREEN_HAS_BEEN_SHOWN = "EXTRA_VERSUS_SCREEN_HAS_BEEN_SHOWN";

    protected CredentialsManager credentialsManager;

    /**
     * When no game object is available, afterViews uses this flag to choose between a plain reload
     * and loading pendingGameId through LoadGameByIdTask.
     */
    protected boolean rematchMode;

    /**
     * -1 means no id is known; loadHeader only uses the id when it is above -1, and setGameId also
     * writes it to the "mGameId" argument.
     */
    protected long pendingGameId = -1;

    /**
     * Current game, or null until it is unwrapped from the arguments or loaded; updateGameState
     * replaces it with every new server state.
     */
    protected GameDto game;

    protected ImageView coverImage;
    protected TextView channelNameView;
    protected TextView roundText;
    protected GameStatusView statusView;
    protected GameBoardView boardView;
    protected PowerUpButton firstPowerUpButton;
    protected PowerUpButton secondPowerUpButton;
    protected TextView coinsText;
    protected ImageView bannerImage;
    protected RelativeLayout animationLayer;
    protected View placeholderView;
    protected View coinsTargetView;

    private MenuItem chatMenuItem;
    private TextView chatBadgeText;

    /**
     * Set from the versus screen's result, and checked first in shouldShowVersusScreen.
     */
    protected boolean versusScreenShown;

    protected DrabenexGamesPreferences preferences;

    protected TutorialManager tutorialManager;

    protected SoundManager soundManager;

    protected GameDataSource gameDataSource;

    protected GameStatusManager gameStatusManager;

    protected AnimationsLoader animationsLoader;

    protected NotificationDataSource notificationDataSource;

    protected NotificationListenerBinder notificationListenerBinder;

    GetCampaignInteractorFactory campaignInteractorFactory;

    AnalyticsLogger analyticsLogger;

    /**
     * Wrapped game from the arguments; parseGameFromArgs unwraps this field, not the argument
     * bundle.
     */
    protected Parcelable parcelableGame;

    /**
     * True while the tutorial overlay sits in animationLayer. While it is true, avatar taps are
     * ignored and crowns are shown without the per-turn animation; tile taps, back presses,
     * power-up taps and the overlay's own listener clear it.
     */
    private boolean tutorialShowing = false;
    /**
     * Kept so startLoadTask can skip starting a new load while this one is still running.
     */
    private AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> loadTask;

    private NewGameInformationValidator newGameValidator = new NewGameInformationValidator(this);

    MatchRewardManager matchRewardManager;

    /**
     * Builds the fragment around an already known game, which afterViews shows without a network
     * load.
     */
    public static GameBoardFragment getFragment(Parcelable parcelableGame) {
        return GameBoardFragment_.builder()
                .mParcelableGame(parcelableGame)
                .build();
    }

    /**
     * Builds the fragment from a game id only; afterViews then loads the game by id or reloads it,
     * based on the rematch flag.
     */
    public static GameBoardFragment getFragment(long gameId, boolean isRematch) {
        return GameBoardFragment_.builder().mGameId(gameId).mRematch(isRematch).build();
    }

    /**
     * Makes onCreateOptionsMenu run again, so the chat item and menu reflect the current game
     * status; skipped while detached from an activity.
     */
    final void refreshOptionsMenu() {
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Only removes the overlay if it is showing. This matters because animationLayer also holds
     * coin, x-ray and crown animations.
     */
    private void hideTutorial() {
        if (tutorialShowing) {
            tutorialShowing = false;
            animationLayer.removeAllViews();
        }
    }

    /**
     * Checks the local flag first, so the validator and a campaign interactor are only used while
     * the versus screen has not been shown.
     */
    private boolean shouldShowVersusScreen() {
        return !versusScreenShown && newGameValidator.shouldShowVersusScreen(campaignInteractorFactory.createGetCampaignInteractor());
    }

    /**
     * Targets this fragment so the dialog's buttons report back to onAccept/onCancel; it passes
     * null extras, which onAccept ignores.
     */
    private void showRewardsDialog() {
        String title = getString(R.string.reward_title_popup);
        String message = getString(R.string.reward_txt_popup);
        String positiveMessage = getString(R.string.ok);
        LivesRewardDialog dialog = LivesRewardDialog.newFragment(title, message, positiveMessage, null);
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "lives_reward_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    /**
     * Stores the opponent through the add-opponent interactor, sets a Crashlytics key naming this
     * screen, then starts VersusActivity with request code 1, which isVersusResult matches in
     * onActivityResult.
     */
    private void showVersusScreen() {
        GameUserDto opponent = game.getOpponent();
        UserInteractorFactory_.getInstance_(getContext()).createAddOpponentInteractor().execute(opponent);
        Crashlytics.setString("activity", getClass().getName() + " showVersusScreen");
        Intent vsIntent = VersusActivity.getIntent(getContext(), opponent.getId());
        startActivityForResult(vsIntent, 1);
    }

    /**
     * Chooses the king tile and one random unplayed non-king tile, then asks the board to point
     * from one to the other. Both stay -1 when not found. The arrow asset comes from a seed,
     * gameId + tileIndicator, so the same game and tile give the same arrow. Example: king at
     * index 4, unplayed tiles 0, 2 and 7, game 100, tile 3 → guide is one of 0/2/7 and the seed is
     * 103.
     */
    final void startGuideMode() {
        List<Integer> unplayedTiles = new ArrayList<>();
        int guideTile = -1;
        int kingTile = -1;

        for (int i = 0; i < game.getBoard().getTiles().size(); i++) {
            GameTileDto tile = game.getBoard().getTiles().get(i);

            // A king tile is never a guide candidate, even when unplayed; if the board held more
            // than one king, the last index wins.
            if (tile.getType() == GameModeType.KING) {
                kingTile = i;
            } else if (!tile.isPlayed()) {
                unplayedTiles.add(i);
            }
        }

        if (!unplayedTiles.isEmpty()) {
            int randomIdx = new Random().nextInt(unplayedTiles.size());
            guideTile = unplayedTiles.get(randomIdx);
        }

        long seed = gameStatusManager.getGameId() + gameStatusManager.getTileIndicator();
        // A negative sum, for example a -1 game id with a small tile index, is raised to 0 before
        // it picks the asset.
        if (seed < 0) {
            seed = 0;
        }

        boardView.startGuideMode(kingTile, guideTile, GameModeType.GUIDE.getRandomAsset(seed).getGuideModeArrowResId());
    }

    /**
     * Only for a known, non-random opponent. The listener is registered under the key
     * "GAME_BOARD_CHAT_BADGE", which onPause removes; both onResume and onCreateOptionsMenu call
     * this, always under that key. Updates for other users are ignored by comparing ids as
     * strings.
     */
    private void registerChatBadgeListener() {
        if (game != null && game.getOpponent() != null && !game.isRandomOpponent()) {
            final String opponentId = String.valueOf(game.getOpponent().getId());
            CrackMe.addListenerToConversationBadgeUpdates("GAME_BOARD_CHAT_BADGE", (userId, amount) -> {
                if (opponentId.equals(userId)) {
                    updateChatBadge(amount);
                }
            });
            // Fetches the current unread count right away, so the badge is correct before any
            // update event arrives.
            CrackMe.getUnreadMessagesWith(opponentId, amount -> updateChatBadge((int) amount));
        }
    }

    /**
     * Sends a game-finish event marked RESIGN with round, crowns, game type and whether the
     * opponent was random; onAccept calls it after starting the resign task.
     */
    private void trackResignGame() {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_GAME_FINISH,
                new GamePlayGameFinishAttribute(game.getRound(),
                        GamePlayGameFinishAttribute.MatchResult.RESIGN,
                        game.getUser().getCrowns(),
                        game.getGameType(),
                        game.isRandomOpponent()).getAttributes());
    }

    /**
     * StatusLayoutListener gets this fragment and runs once the status view has been laid out,
     * after a game has been shown in afterViews.
     */
    final void addLayoutListener() {
        statusView.getViewTreeObserver().addOnGlobalLayoutListener(new StatusLayoutListener(this));
    }

    /**
     * The versus screen takes priority; the rewards dialog is only checked when the versus screen
     * is not due.
     */
    private void showPendingDialogs() {
        if (shouldShowVersusScreen()) {
            showVersusScreen();
        } else if (newGameValidator.shouldShowRewardsInformation()) {
            showRewardsDialog();
        }
    }

    /**
     * Records mode, tile index and channel in GameStatusManager before showTileMode, so afterViews
     * can resume this tile if the screen is rebuilt. Power-up buttons get
     * setPowerUpsEnabled(false) first.
     */
    @Override
    public void OnClickBox(int indexBox) {
        setPowerUpsEnabled(false);
        GameTileDto gameTileDto = game.getBoard().getTiles().get(indexBox);

        gameStatusManager.setGameModeType(gameTileDto.getType());
        gameStatusManager.setTileIndicator(indexBox);
        gameStatusManager.setCurrentChannel(game.getChannel());
        gameStatusManager.showTileMode();

        // Tapping a tile during the tutorial counts as finishing tutorial step 2, not as skipping
        // it.
        if (tutorialShowing) {
            tutorialShowing = false;
            animationLayer.removeAllViews();
            tutorialManager.secondTutorialCompleted(2);
        }
    }

    /**
     * Runs after the tile's open animation; builds the question request from the current game and
     * the tapped tile, and hands it to the host with the game.
     */
    @Override
    public void OnFinishedAnimationBox(int indexBox) {
        QuestionValuesDto questionValuesDto = new QuestionValuesDto();
        questionValuesDto.setGameId(game.getId());
        questionValuesDto.setLanguage(game.getLanguageCode());
        questionValuesDto.setChannelDto(game.getChannel());
        questionValuesDto.setTileIndicator(indexBox);
        questionValuesDto.setGameModeType(game.getBoard().getTiles().get(indexBox).getType());
        callbacks.onSelectedTile(questionValuesDto, game);
    }

    /**
     * Runs once the views are bound. A pending game from GameStatusManager goes straight to the
     * tile screen or the question screen. The board is then filled from the existing game, a
     * reload, or a load by pendingGameId, in that order of preference. Notifications for the game
     * are removed in every branch.
     */
    protected void afterViews() {
        boardView.setAnimationLayer(animationLayer);
        boardView.setGameBoardListener(this);

        // The request is built only from GameStatusManager's stored values, since the game object
        // may not exist yet.
        if (gameStatusManager.isPendingGame()) {
            QuestionValuesDto questionValuesDto = new QuestionValuesDto();
            questionValuesDto.setGameId(gameStatusManager.getGameId());
            questionValuesDto.setTileIndicator(gameStatusManager.getTileIndicator());
            questionValuesDto.setGameModeType(gameStatusManager.getGameModeType());
            questionValuesDto.setChannelDto(gameStatusManager.getCurrentChannel());
            questionValuesDto.setLanguage(gameStatusManager.getLanguage());
            loadHeader();
            if (gameStatusManager.inShowTileMode()) {
                callbacks.onSelectedTile(questionValuesDto, game);
            } else {
                callbacks.onGoToQuestion(questionValuesDto);
            }
        } else {
            // A cost of -1 on either power-up hides the divider between the two buttons; pending
            // games skip this check.
            if (firstPowerUpButton.getPowerUp().getCost() == -1 || secondPowerUpButton.getPowerUp().getCost() == -1) {
                getView().findViewById(R.id.power_up_divider_line).setVisibility(View.GONE);
            }
        }

        refreshOptionsMenu();

        // With a game in hand, it is shown at once with an animation manager built against no old
        // game, which may give the intro animation.
        if (game != null) {
            removeGameNotifications(game.getId());
            updateGame(game, createAnimationManager(game, null));
            addLayoutListener();
        } else if (!rematchMode) {
            removeGameNotifications(gameStatusManager.getGameId());
            reloadGame();
        } else {
            removeGameNotifications(gameStatusManager.getGameId());
            loadGameAsync(pendingGameId);
        }
    }

    /**
     * Only fills game from the arguments when no game has been set yet, so a loaded game is not
     * replaced.
     */
    protected void init() {
        if (game == null) {
            game = parseGameFromArgs();
        }
    }

    /**
     * With a channel, shows its cover at 80% opacity and its localized name; without one, picks a
     * random cover and leaves the name text unchanged.
     */
    public void loadChannelHeader(ChannelDto channel) {
        if (channel != null) {
            KingdomsUtils.loadCoverChannel(coverImage, channel.getLocalization());
            coverImage.setAlpha(0.8f);
            channelNameView.setText(channel.getLocalization().getName());
        } else {
            coverImage.setImageResource(RandomImageUtils.getRandomCover());
        }
    }

    /**
     * Multi-channel games get an image chosen from the game id, so the same game shows the same
     * image. Without a game, the pending id's stored channel, or a multi-channel image from the
     * pending id, is used instead.
     */
    public void loadHeader() {
        if (game != null) {
            if (game.getGameType() == GameType.MULTI_CHANNEL) {
                coverImage.setImageResource(RandomImageUtils.getRandomMultichannelImage(game.getId()));
                channelNameView.setText(getString(R.string.multichannel));
            } else {
                loadChannelHeader(game.getChannel());
            }

        } else if (pendingGameId > -1) {
            if (gameStatusManager.getCurrentChannel() != null) {
                loadChannelHeader(gameStatusManager.getCurrentChannel());
            } else {
                coverImage.setImageResource(RandomImageUtils.getRandomMultichannelImage(pendingGameId));
                channelNameView.setText(getString(R.string.multichannel));
            }
        }
    }

    /**
     * dialog_action 0 comes from the resign confirmation and starts resigning; 1 comes from the
     * crown-limit dialog and goes to the host. Null extras or a missing key do nothing.
     */
    @Override
    public void onAccept(Bundle extras) {
        if (extras == null) {
            return;
        }
        if (extras.containsKey("dialog_action")) {
            if (extras.getInt("dialog_action") == 0) {
                onResign();
                trackResignGame();
            } else if (extras.getInt("dialog_action") == 1) {
                callbacks.onCrownLimitReached();
            }
        }
    }

    /**
     * Request code 0 brings a tile result or an error from gameplay; request code 1 brings the
     * versus screen's flag. A null intent ends handling for both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("box_result")) {
                // The tile result comes back as a Parceler-wrapped extra and is unwrapped before
                // onGameplayResult uses it.
                onGameplayResult((GameTileResultDto) Parcels.unwrap(data.getParcelableExtra("box_result")));

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A missing error_type defaults to 2, which finishes the activity; any other type
                // reloads the game.
                int errorType = data.getIntExtra("error_type", 2);
                int errorCode = data.getIntExtra("error_code", 0);
                if (errorType == 2) {
                    getActivity().finish();
                } else {
                    reloadGame();
                }
                // Error code 7044 also shows the crown-limit dialog and marks the dashboard for
                // update, after the finish or reload above has already started.
                if (errorCode == 7044) {
                    showCrownFirstTurnDialog();
                    gameDataSource.setUpdateDashboard();
                }
            }

        }

        if (isVersusResult(requestCode) && hasVersusExtra(data)) {
            versusScreenShown = data.getBooleanExtra(EXTRA_VERSUS_SCREEN_HAS_BEEN_SHOWN, false);
        }

    }

    private boolean isVersusResult(int requestCode) {
        return requestCode == 1;
    }

    private boolean hasVersusExtra(Intent data) {
        return data.hasExtra(EXTRA_VERSUS_SCREEN_HAS_BEEN_SHOWN);
    }

    @Override
    public boolean onBackPressedCallback() {
        // A showing tutorial is closed instead of leaving the screen.
        if (tutorialShowing) {
            tutorialShowing = false;
            animationLayer.removeAllViews();
            tutorialManager.skippedTutorial(ConversionCloseTutorialAttributes.Screen.GAME);
            return true;
        }
        // Otherwise the boxes are blocked before leaving, and false reports that this fragment did
        // not consume the press.
        boardView.blockBoxes();
        return false;
    }

    @Override
    public void onCancel(Bundle extras) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Declares the options menu before super.onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated only when no game is loaded yet, or the game is ACTIVE or
        // PENDING_APPROVAL; other statuses get no menu items at all.
        if (game == null || game.getGameStatus().equals(GameStatus.ACTIVE) || game.getGameStatus().equals(GameStatus.PENDING_APPROVAL)) {
            inflater.inflate(R.menu.game_board_options_menu, menu);
            chatMenuItem = menu.findItem(R.id.chat);
            chatMenuItem.setVisible(canChat());

            // The chat item uses a custom action view. Its badge text and click listener are taken
            // from that view, because the item's own click callback is separate from it.
            chatBadgeText = (TextView) MenuItemCompat.getActionView(chatMenuItem).findViewById(R.id.chat_badge_count);
            registerChatBadgeListener();

            MenuItemCompat.getActionView(chatMenuItem).setOnClickListener(v -> callbacks.onChatButtonClicked(game));

            // Debug-only items for vaporize, guide, x-ray and crown changes, handled in
            // onOptionsItemSelected.
            if (StaticConfiguration.isDebug()) {
                menu.findItem(R.id.debug_vaporize).setVisible(true);
                menu.findItem(R.id.debug_guide).setVisible(true);
                menu.findItem(R.id.debug_xray).setVisible(true);
                menu.findItem(R.id.debug_xray_full).setVisible(true);
                menu.findItem(R.id.debug_win_crown).setVisible(true);
                menu.findItem(R.id.debug_lose_crown).setVisible(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // State is restored from the arguments only on first creation; with a saved instance
        // state, restoreGameState is skipped.
        if (savedInstanceState == null) {
            restoreGameState();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Resets GameStatusManager unless a game is pending, so a half-played tile survives
     * recreation. It then sets the game id from the parsed game or from pendingGameId, and
     * preloads the game's questions when there are any.
     */
    protected void restoreGameState() {
        if (!gameStatusManager.isPendingGame()) {
            gameStatusManager.resetState();
        }
        game = parseGameFromArgs();
        if (game != null) {
            gameStatusManager.setGameId(game.getId());
            gameStatusManager.setLanguage(game.getLanguageCode());

            if (game.getQuestions() != null && !game.getQuestions().isEmpty()) {
                gameStatusManager.loadQuestions(game.getQuestions());
            }
        } else {
            gameStatusManager.setGameId(pendingGameId);
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks(this);
    }

    /**
     * Handles a tile result. A result without a game forces a reload. Otherwise the new game is
     * stored in the arguments, dialogs and callbacks run, questions are cached, and the board is
     * updated. The animation manager and handleWinResult must run while game still holds the old
     * state; updateGame then replaces it.
     */
    public void onGameplayResult(GameTileResultDto gameTileResult) {
        if (gameTileResult.getGameDto() == null) {
            reloadGame();
        } else {
            final GameDto gameDto = gameTileResult.getGameDto();

            // GAME_WON is tracked only when the game ended and the player is the winner.
            if(gameDto.isEnded() && gameDto.getInformationForPlayerDto().isWinner()) {
                UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAME_WON);
            }

            updateGameStored(gameDto);

            if (gameDto.isFirstTurnLimitReached()) {
                showCrownFirstTurnDialog();
            }
            // When the turn passed to the opponent, the host is told before the board updates.
            if (!gameDto.isMyTurn()) {
                callbacks.onTurnChanged();
            }
            if (gameDto.getQuestions() != null)
                gameStatusManager.loadQuestions(gameDto.getQuestions());

            IBoardAnimationManager animationManager = createResultAnimationManager(gameTileResult, game);
            handleWinResult(gameTileResult, animationManager);
            updateGame(gameTileResult.getGameDto(), animationManager);
            callbacks.onGameplayResult(gameDto);
        }
    }

    /**
     * Plays the win effect for the played mode. hasGameToAnimate is false when no previous game
     * exists; then the crown counts are set directly from the new game. Non-WIN results and
     * unlisted modes do nothing here.
     */
    private void handleWinResult(GameTileResultDto gameTileResultDto, IBoardAnimationManager animationManager) {
        final GameDto newGameDto = gameTileResultDto.getGameDto();
        boolean hasGameToAnimate = true;
        if(game == null) {
            hasGameToAnimate = false;
            statusView.setOpponentCrowns(newGameDto.getOpponent().getCrowns());
            statusView.setPlayerCrowns(newGameDto.getUser().getCrowns());
        }

        if (gameTileResultDto.getGameResult() == GameResult.WIN) {
            switch (gameTileResultDto.getGameMode()) {
                case PIRATE:
                    updateGame(gameTileResultDto.getGameDto(), animationManager);
                    setPowerUpsEnabled(true);
                    showPirateAnimation(gameStatusManager.getTileIndicator(), boardView, animationLayer);
                    break;
                case GUIDE:
                    updateGame(gameTileResultDto.getGameDto(), animationManager);
                    animationLayer.post(new GuideModeRunnable(this));
                    break;
                case VAMPIRE:
                    // Vampire steals are animated only when the old game shows the opponent with
                    // at least one crown; the listener applies the result after the animation.
                    if (game != null && hasGameToAnimate && game.getOpponent().getCrowns() > 0) {
                        showVampireAnimation(1, true, new VampireAnimationListener(this, gameTileResultDto, animationManager));
                        break;
                    }
                    break;
                case TIME_IS_GOLD:
                case KING:
                    // TIME_IS_GOLD and KING wins apply the new state through applyResultWithCrown,
                    // which adds a crown after a delay.
                    if (hasGameToAnimate) {
                        applyResultWithCrown(gameTileResultDto, animationManager);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private IBoardAnimationManager createResultAnimationManager(GameTileResultDto gameTileResult, GameDto oldGame) {
        return createBoardAnimationManager(gameTileResult.getGameDto(), oldGame, gameTileResult);
    }

    IBoardAnimationManager createAnimationManager(GameDto newGame, GameDto oldGame) {
        return createBoardAnimationManager(newGame, oldGame, null);
    }

    /**
     * Picks how the board changes. With no old game, the intro plays only if every tile is
     * unplayed and it is the player's turn. With a result, the reset animation plays when the new
     * board equals the old one or when a KING tile was won. Otherwise a no-animation manager wraps
     * the result, or the game when there is no result.
     */
    private IBoardAnimationManager createBoardAnimationManager(GameDto newGame, GameDto oldGame, GameTileResultDto gameTileResultDto) {
        if (oldGame == null) {
            boolean intro = true;
            // Example: nine tiles, none played, and it is my turn → intro stays true and
            // BoardIntroAnimationManager is returned.
            for (GameTileDto newTile : newGame.getBoard().getTiles()) {
                intro = intro && !newTile.isPlayed();
            }
            if (intro && newGame.isMyTurn()) {
                return new BoardIntroAnimationManager(newGame);
            }
        } else {
            if (gameTileResultDto != null) {
                boolean showResetAnimation = newGame.getBoard().equals(oldGame.getBoard());
                if (!showResetAnimation) {
                    boolean kingWin = gameTileResultDto.getGameMode() == GameModeType.KING && gameTileResultDto.getGameResult() == GameResult.WIN;
                    if (kingWin) {
                        showResetAnimation = true;
                    }
                }
                if (showResetAnimation) {
                    // The tile just played is marked on the old board first, so the reset
                    // animation starts from a board that already shows it as played.
                    oldGame.getBoard().getTiles().get(gameStatusManager.getTileIndicator()).setPlayed(true);
                    return new BoardResetAnimationManager(oldGame, newGame, animationLayer, animationsLoader);
                }
            }
        }
        if (gameTileResultDto != null) {
            return new BoardNoAnimationManager(gameTileResultDto);
        } else {
            return new BoardNoAnimationManager(newGame);
        }
    }

    @SuppressLint("NewApi")
    void updateGame(GameDto gameDto, IBoardAnimationManager animationManager) {
        updateGameState(gameDto, animationManager, false);
    }

    @SuppressLint("NewApi")
    private void updateGameState(GameDto gameDto, IBoardAnimationManager animationManager, boolean emitGameUpdated) {
        game = gameDto;
        if (game.isEnded()) {
            endGame(emitGameUpdated);
        } else {
            loadAds(gameDto);

            playBoardAnimation(animationManager);
            statusView.setUp(game, gameDataSource.getAppConfig().isABTesting("AB014-COMPANION"));
            gameStatusManager.setCrowns(game.getUser().getCrowns());
            loadHeader();
            roundText.setText(getString(R.string.round, game.getRound()));

            // The server's coin count overwrites the local one before the text view is refreshed.
            gameDataSource.setCoins(game.getCoins());
            updateCoinsTextView();

            if (!game.getBoard().isBoardPowerUpIsUsed()) {
                // The second power-up stays disabled while fewer than two tiles are unplayed.
                boolean disableFreezePU = true;

                // Stops counting at the second unplayed tile. Example: tiles with only index 5
                // unplayed → count 1 → second power-up disabled.
                int countNotPlayedCards = 0;
                for (GameTileDto gameTileDto : game.getBoard().getTiles()) {
                    if (!gameTileDto.isPlayed()) {
                        countNotPlayedCards++;
                        if (countNotPlayedCards > 1) {
                            disableFreezePU = false;
                            break;
                        }
                    }
                }
                if (disableFreezePU) {
                    secondPowerUpButton.disablePowerUp(true);
                } else {
                    secondPowerUpButton.enablePowerUp();
                }
                firstPowerUpButton.enablePowerUp();
            } else {
                setPowerUpsEnabled(true);
            }
        }
        // On the opponent's turn the boxes are blocked, and the opponent-turn overlay is queued
        // for the next layout pass. The one exception is a crown result that reached the
        // first-turn limit, where the crown dialog is shown instead.
        if (!game.isMyTurn() && !game.isEnded()) {
            boardView.blockBoxes();
            if (!game.isFirstTurnLimitReached() || !emitGameUpdated) {
                statusView.getViewTreeObserver().addOnGlobalLayoutListener(new OpponentTurnLayoutListener(this));
            }

        } else {
            callbacks.onHideOpponentTurn();
        }
    }

    /**
     * Shows the previous turn's crowns and animates the change to the current ones; when either
     * previous count is missing, or the tutorial is showing, the current counts are set directly.
     * An opponent gain takes precedence, so only one side is animated.
     */
    final void updateCrownsDisplay() {
        GameUserDto playerGameInfo = game.getUser();
        GameUserDto opponentGameInfo = game.getOpponent();

        if (playerGameInfo.getPreviousTurnCrowns() == null || opponentGameInfo.getPreviousTurnCrowns() == null || tutorialShowing) {
            statusView.setPlayerCrowns(playerGameInfo.getCrowns());
            statusView.setOpponentCrowns(opponentGameInfo.getCrowns());
        } else {
            // Example: player 3→5 (+2), opponent 2→2 (0): the player branch gives crownDiff 2, so
            // two crowns are added 0 ms and 150 ms apart, with no vampire steal.
            int playerCrownsDiff = playerGameInfo.getCrowns() - playerGameInfo.getPreviousTurnCrowns();
            int opponentCrownsDiff = opponentGameInfo.getCrowns() - opponentGameInfo.getPreviousTurnCrowns();

            statusView.setPlayerCrowns(playerGameInfo.getPreviousTurnCrowns());
            statusView.setOpponentCrowns(opponentGameInfo.getPreviousTurnCrowns());

            if (opponentCrownsDiff > 0) {
                // Crowns the other side lost count as stolen. Example: opponent 4→5 (+1), player
                // 3→2 (-1): crownDiff 1-1=0, so no plain gain, and crownVampiresDiff 1 shows one
                // steal toward the opponent.
                int crownDiff = opponentCrownsDiff - Math.abs(playerCrownsDiff);
                int crownVampiresDiff = opponentCrownsDiff - crownDiff;

                if (crownDiff > 0) {
                    final Handler handler = new Handler();
                    for (int i = 0; i < crownDiff; i++) {
                        handler.postDelayed(new OpponentCrownRunnable(this), i * 150);
                    }
                }
                if (crownVampiresDiff > 0) {
                    showVampireAnimation(crownVampiresDiff, false, null);
                }

            } else if (playerCrownsDiff > 0) {
                int crownDiff = playerCrownsDiff - Math.abs(opponentCrownsDiff);
                int crownVampiresDiff = playerCrownsDiff - crownDiff;

                if (crownDiff > 0) {
                    final Handler handler = new Handler();
                    for (int i = 0; i < crownDiff; i++) {
                        handler.postDelayed(new PlayerCrownRunnable(this), i * 150);
                    }
                }

                if (crownVampiresDiff > 0) {
                    showVampireAnimation(crownVampiresDiff, true, null);
                }
            }
        }
    }

    /**
     * Not cancelable, so the only way out is accept; dialog_action 1 then sends onAccept to the
     * host's crown-limit handling.
     */
    private void showCrownFirstTurnDialog() {
        final Bundle args = new Bundle();
        args.putInt("dialog_action", 1);

        final AcceptDialogFragment dialogFragment = AcceptDialogFragment.newFragment(getString(R.string.crown_first_turn_title), getString(R.string.crown_first_turn_txt), getString(R.string.ok), args);
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), "crown_limit_dialog");
    }

    /**
     * Leaves the buttons alone when the board's power-up was already used this turn or no board is
     * loaded.
     */
    final void enablePowerUpsIfAvailable() {
        if (game == null || game.getBoard() == null || game.getBoard().isBoardPowerUpIsUsed()) {
            return;
        }

        secondPowerUpButton.enablePowerUp();
        firstPowerUpButton.enablePowerUp();
    }

    /**
     * The board is hidden before the host takes over the end screen; the flag tells the host
     * whether the end came from a crown result update.
     */
    private void endGame(boolean isFromGameplayResult) {
        boardView.setVisibility(View.INVISIBLE);
        callbacks.onGameEnd(game, isFromGameplayResult);
    }

    void reloadGame() {
        startLoadTask(true);
    }

    private GameDto parseGameFromArgs() {
        return Parcels.unwrap(parcelableGame);
    }

    private boolean canChat() {
        return game != null && !game.isRandomOpponent() && game.getOpponent() != null;
    }

    /**
     * A load already in progress makes this a no-op, so repeated reload triggers from
     * notifications, errors and results collapse into one. A null message is passed when
     * showLoading is false.
     */
    private void startLoadTask(boolean showLoading) {
        if (loadTask != null && !loadTask.isFinished()) {
            return;
        }

        String loadingMessage = showLoading ? getString(R.string.loading) : null;
        setPowerUpsEnabled(true);
        loadTask = new LoadGameTask(this, loadingMessage);
        loadTask.execute(this);
    }

    /**
     * Null until the options menu has been inflated, so early badge updates are dropped. Zero
     * clears the text; counts above 99 show 99, for example 150 → "99".
     */
    private void updateChatBadge(int amount) {
        if (chatBadgeText == null) {
            return;
        }

        if (amount == 0) {
            chatBadgeText.setText("");
        } else {
            chatBadgeText.setText(String.valueOf(amount > 99 ? 99 : amount));
        }
    }

    /**
     * Unclickable buttons are ignored; any tutorial is closed, and the power-up is only used on
     * the player's turn in a running game.
     */
    protected void onVaporizeButtonClicked(View button) {
        if (!button.isClickable()) {
            return;
        }

        hideTutorial();
        if (game.isMyTurn() && !game.isEnded()) {
            usePowerUp(PowerUp.VAPORIZE);
        }
    }

    /**
     * Asks the host to prepare an interstitial for this game and a video, each time a running game
     * is shown.
     */
    private void loadAds(GameDto gameDto) {
        callbacks.loadInterstitial(gameDto);
        callbacks.loadVideo();
    }

    /**
     * Picks a random unplayed non-king tile and sends it to the server through VaporizePowerUpTask
     * with the cost. With no candidate, the boxes usePowerUp blocked are unblocked again and no
     * request is sent.
     */
    private void useVaporizePowerUp(int cost) {
        List<Integer> unplayedTiles = new ArrayList<>();

        for (int i = 0; i < game.getBoard().getTiles().size(); i++) {
            if (game.getBoard().getTiles().get(i).getType() == GameModeType.KING) {
                continue;
            }
            if (!game.getBoard().getTiles().get(i).isPlayed()) {
                unplayedTiles.add(i);
            }
        }

        // Shuffling then taking index 0 gives a uniformly random candidate; for example,
        // candidates [1, 3, 8] send any one of them.
        Collections.shuffle(unplayedTiles);

        if (!unplayedTiles.isEmpty()) {
            int indexBox = unplayedTiles.get(0);

            final BoardPowerupRequestDto boardPowerupRequest = new BoardPowerupRequestDto();
            boardPowerupRequest.setTileIndicator(indexBox);
            boardPowerupRequest.setBoardPowerUpType(PowerUp.VAPORIZE);

            AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> useBoardPowerupTask =
                    new VaporizePowerUpTask(this, boardPowerupRequest, cost, indexBox);
            useBoardPowerupTask.execute(this);
        } else {
            boardView.unblockBoxes();
        }
    }

    /**
     * Loads by id with a loading message; unlike startLoadTask, it keeps no reference and does not
     * check for a running load.
     */
    private void loadGameAsync(long gameId) {
        ManagedAsyncTask<GameBoardFragment, ?> loadGameTask;
        loadGameTask = new LoadGameByIdTask(this, getString(R.string.loading), gameId);
        loadGameTask.execute(this);
    }

    /**
     * Same guards as vaporize: a clickable button, then the player's turn in a game that has not
     * ended.
     */
    protected void onXRayButtonClicked(View button) {
        if (!button.isClickable()) {
            return;
        }

        hideTutorial();
        if (game.isMyTurn() && !game.isEnded()) {
            usePowerUp(PowerUp.X_RAY);
        }
    }

    /**
     * Clears stored game-type notifications for this id, so no stale alerts remain once the board
     * is open.
     */
    private void removeGameNotifications(long gameId) {
        notificationDataSource.removeNotificationsFor(NotificationType.NotificationId.GAME.getId(), gameId, null);
    }

    /**
     * Shows the coin count 25 lower at once, then after 1800 ms flies a coin from the won tile to
     * the coin counter. The callback returns early if the fragment has lost its context by then.
     */
    public void showPirateAnimation(int tileIndicatorSelected, GameBoardView boardView, RelativeLayout animationLayer) {
        coinsText.setText(String.valueOf(gameDataSource.getCoins() - 25));
        coinsText.postDelayed(() -> {
            if (getContext() == null) {
                return;
            }
            int[] positionBox = boardView.getLocationInWindowsOfBoxView(tileIndicatorSelected);
            int[] sizeBox = boardView.getSizeBoxView(tileIndicatorSelected);

            int[] coinsLocationInWindow = new int[2];
            coinsTargetView.getLocationInWindow(coinsLocationInWindow);

            // Window positions are shifted up by the status_size dimension plus 24 dp, to place
            // them inside animationLayer.
            int statusBarSize = getResources().getDimensionPixelSize(R.dimen.status_size) +
                    (int) Utils.dipsToPixels(getApplicationContext(), 24);

            int initX = positionBox[0];
            int initY = positionBox[1] - statusBarSize;
            int endX = coinsLocationInWindow[0];
            int endY = coinsLocationInWindow[1] - statusBarSize;
            // The coin starts at the tile's horizontal center, at 60% of the tile's width below
            // its top, and lands on coinsTargetView.
            BoardAnimator.animateCoinWon(animationLayer, initX + sizeBox[0] / 2, endX, initY + (int) (sizeBox[0] * 0.6), endY, new CoinWonListener(this));
        }, 1800);
    }

    /**
     * With a null manager nothing plays. The second tutorial is posted here only when no tutorial
     * is pending, step 2 is due, and the manager is the no-animation kind; other managers get the
     * same flags through BoardAnimationListener.
     */
    private void playBoardAnimation(IBoardAnimationManager animationManager) {
        if (animationManager != null) {

            final boolean shouldShowSecondTutorial = tutorialManager.shouldShowSecondTutorial(2);
            final boolean isPendingTutorial = tutorialManager.isPendingTutorial();

            BoardAnimationListener listener = new BoardAnimationListener(this, isPendingTutorial, shouldShowSecondTutorial);

            if (!isPendingTutorial && shouldShowSecondTutorial && animationManager instanceof BoardNoAnimationManager) {
                boardView.post(() -> showTutorial(statusView, boardView, animationLayer));
            }
            animationManager.execute(boardView, soundManager, listener);
        }
    }

    /**
     * Builds the tutorial overlay: each unplayed tile gets a hole drawn with the first unplayed
     * tile's bitmap. Positions are shifted up by status_size, and the holes are shuffled so they
     * fade in a random order. The status view is also cut out before the animation starts.
     */
    void showTutorial(GameStatusView status, GameBoardView board, RelativeLayout animationLayer) {
        tutorialShowing = true;
        TutorialRelativeLayout tutorialLayout = (TutorialRelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tutorial_gameboard_view, null);

        tutorialLayout.setTutorialListener(() -> {
            tutorialShowing = false;
            tutorialManager.skippedTutorial(ConversionCloseTutorialAttributes.Screen.GAME);
            animationLayer.removeAllViews();
        });

        TutorialRelativeLayout.TutorialAlphaAnimation tutorialAlphaAnimation = new TutorialRelativeLayout.TutorialAlphaAnimation(250);

        int heightOffset = getResources().getDimensionPixelSize(R.dimen.status_size);
        int[][] positionXY = board.getLocationInWindowsOfAllBoxes();

        Bitmap bitmapBox = null;
        List<Hole> holes = new ArrayList<>();
        for (int i = 0; i < game.getBoard().getTiles().size(); i++) {
            if (game.getBoard().getTiles().get(i).isPlayed()) {
                continue;
            }
            if (bitmapBox == null) {
                bitmapBox = boardView.getBitmapOfBox(i);
            }

            // This changes the array returned by the board in place; only unplayed indexes are
            // adjusted.
            positionXY[i][1] = positionXY[i][1] - heightOffset;
            HoleBitmap holeBitmap = new HoleBitmap(bitmapBox, positionXY[i][0], positionXY[i][1], true);
            holes.add(holeBitmap);
        }

        Collections.shuffle(holes, new Random());

        for (Hole hole : holes) {
            tutorialAlphaAnimation.addHolesAnimated(hole);
        }

        tutorialLayout.addHole(status);

        animationLayer.addView(tutorialLayout);
        tutorialAlphaAnimation.setAnimationListener(new TutorialAnimationListener(this, tutorialLayout));
        tutorialLayout.startTutorialAnimation(tutorialAlphaAnimation);

    }

    /**
     * Fades in the tutorial content over 500 ms. It uses the loaded TUTORIAL_GAMEBOARD animation
     * looping forever, or the tutorial_07 image when animations are off or none was loaded.
     */
    void showTutorialAnimation(TutorialRelativeLayout tutorialLayout) {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);

        RelativeLayout container = (RelativeLayout) tutorialLayout.findViewById(R.id.container_animation);
        container.removeAllViews();

        View tutorialView;
        if (animationsLoader.shouldShowAnimation(LocalAnimation.TUTORIAL_GAMEBOARD)) {
            AnimatedView animatedView = animationsLoader.getAnimatedView(LocalAnimation.TUTORIAL_GAMEBOARD);
            tutorialView = animatedView;
            if (tutorialView == null) {
                tutorialView = new ImageView(getActivity());
                ((ImageView) tutorialView).setImageResource(R.drawable.tutorial_07);
                container.addView(tutorialView);
            } else {
                animatedView.setAnimatedViewType(IAnimatedView.AnimatedViewType.INFINITE);
                container.addView(tutorialView);
            }
        } else {
            tutorialView = new ImageView(getActivity());
            ((ImageView) tutorialView).setImageResource(R.drawable.tutorial_07);
            container.addView(tutorialView);
        }

        fadeInAnimation.setAnimationListener(new TutorialFadeInListener(this, tutorialView));
        tutorialView.startAnimation(fadeInAnimation);
    }

    /**
     * Crown-steal animation between the status view's crowns; isPlayer picks the direction and the
     * listener may be null.
     */
    public void showVampireAnimation(int crownsAmount, boolean isPlayer, Animation.AnimationListener animationListener) {
        BoardAnimator.animateCrownSteal(animationLayer, statusView, crownsAmount, isPlayer, animationsLoader, animationListener);
    }

    /**
     * Shows the host's not-enough-coins screen at most once per flag set: the flag is cleared
     * right after, and usePowerUp sets it again on each short attempt.
     */
    public void showNotEnoughCoins() {
        if (gameStatusManager.getShowNowtEnoughCoins()) {
            callbacks.onShowNotEnoughCoins();
            gameStatusManager.setShowNowtEnoughCoins(false);
        }
    }

    /**
     * Applies the new state with emitGameUpdated true, so an ended game is reported as coming from
     * a result. It then adds one crown after 800 ms, giving the board animation time to start
     * first.
     */
    void applyResultWithCrown(GameTileResultDto gameTileResultDto, IBoardAnimationManager animationManager) {
        updateGameState(gameTileResultDto.getGameDto(), animationManager, true);

        final Handler handler = new Handler();
        handler.postDelayed(() -> statusView.addPlayerCrown(null), 800);
    }

    private void setPowerUpsEnabled(boolean enabled) {
        if (enabled) {
            secondPowerUpButton.disablePowerUp(enabled);
            firstPowerUpButton.disablePowerUp(enabled);
        } else {
            secondPowerUpButton.disablePowerUp(enabled);
            firstPowerUpButton.disablePowerUp(enabled);
        }
    }

    /**
     * With enough coins, the board is blocked and marked as having used its power-up before the
     * request goes out, which stops a second use this turn. Analytics get the power-up and the
     * unplayed tile count. Without enough coins, the not-enough-coins screen is shown instead.
     */
    private void usePowerUp(PowerUp powerUp) {
        final int cost = powerUp.getCost();
        if (gameDataSource.getCoins() >= cost) {
            gameDataSource.setUpdateDashboard();
            boardView.blockBoxes();
            setPowerUpsEnabled(true);
            game.getBoard().setBoardPowerUpIsUsed(true);
            switch (powerUp) {
                case VAPORIZE:
                    useVaporizePowerUp(cost);
                    break;
                case X_RAY:
                    useXRayPowerUp(cost);
                    break;
                default:
                    break;
            }
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_USE_BOARD_PU,
                    new GamePlayUseGamePUAttributes(powerUp, countUnplayedTiles(game)).getAttributes());
            analyticsLogger.tagEvent(new PuBoardUsedEvent(powerUp.name(), game.getInformationForPlayerDto().getCrowns()));
        } else {
            gameStatusManager.setShowNowtEnoughCoins(true);
            showNotEnoughCoins();
        }
    }

    /**
     * Called by the power-up tasks with the fragment to update. It unblocks the board, reports and
     * stores the game, then takes the server coin count; a negative count falls back to
     * subtracting the cost locally. Example: coins -1 with cost 30 → spendCoins(30).
     */
    void updateCoinsAfterPowerUp(GameBoardFragment gameBoardFragment, GameDto gameData, int cost) {
        gameBoardFragment.boardView.unblockBoxes();
        gameBoardFragment.notifyGameUpdated(gameData);
        if (gameData.getCoins() >= 0) {
            gameBoardFragment.gameDataSource.setCoins(gameData.getCoins());
        } else {
            gameBoardFragment.gameDataSource.spendCoins(cost);
        }
        gameBoardFragment.updateCoinsTextView();
    }

    /**
     * Unlike vaporize, king tiles stay candidates. The shuffled first index goes in the request,
     * and the whole shuffled list goes to XRayPowerUpTask.
     */
    private void useXRayPowerUp(int cost) {
        List<Integer> unplayedTiles = new ArrayList<>();

        for (int i = 0; i < game.getBoard().getTiles().size(); i++) {
            if (!game.getBoard().getTiles().get(i).isPlayed()) {
                unplayedTiles.add(i);
            }
        }

        Collections.shuffle(unplayedTiles);

        final BoardPowerupRequestDto boardPowerupRequest = new BoardPowerupRequestDto();
        boardPowerupRequest.setTileIndicator(unplayedTiles.get(0));
        boardPowerupRequest.setBoardPowerUpType(PowerUp.X_RAY);

        AuthDialogErrorManagedAsyncTask<GameBoardFragment, GameDto> useBoardPowerupTask =
                new XRayPowerUpTask(this, boardPowerupRequest, cost, unplayedTiles);

        useBoardPowerupTask.execute(this);
    }

    /**
     * Adds an x-ray animation to animationLayer; its listener gets the two tile indexes (the
     * second may be -1) and the game, to reveal the tiles once it finishes.
     */
    void showXRayAnimation(int unplayedIndex1, int unplayedIndex2, GameDto gameData) {
        XRayAnimationView xrayAnimationView = new XRayAnimationView(getActivity());
        xrayAnimationView.setAnimationListener(new XRayAnimationListener(this, unplayedIndex1, unplayedIndex2, gameData));
        animationLayer.addView(xrayAnimationView);
    }

    /**
     * Same as showXRayAnimation, but the listener reveals the whole board; reached from the debug
     * menu.
     */
    void showXRayFull(GameDto gameData) {
        XRayAnimationView xrayAnimationView = new XRayAnimationView(getActivity());
        xrayAnimationView.setAnimationListener(new XRayFullAnimationListener(this, gameData));
        animationLayer.addView(xrayAnimationView);
    }

    public void updateCoinsTextView() {
        coinsText.setText(Integer.toString(gameDataSource.getCoins()));
    }

    /**
     * Starts the board's vaporize animation for one tile; the listener takes the returned game
     * when the animation ends.
     */
    void vaporizeTile(final int boxRemoved, GameDto gameData) {
        boardView.showVaporizePowerUpAnimation(boxRemoved, new VaporizeAnimationListener(this, gameData));

    }

    /**
     * Writes the game under the same argument key setParcelableGame uses, so a rebuilt fragment
     * unwraps the latest state; without arguments nothing is stored.
     */
    public void updateGameStored(GameDto goodGame) {
        if (getArguments() != null) {
            getArguments().putParcelable("mParcelableGame", Parcels.wrap(goodGame));
        }
    }

    /**
     * Tells the host first, then updates the stored arguments.
     */
    void notifyGameUpdated(GameDto gameDto) {
        callbacks.onGameUpdated(gameDto);
        updateGameStored(gameDto);
    }

    /**
     * Returns true only for the CanalesException codes listed below, after showing a message and
     * then either reloading or sending the host to the dashboard; other codes and exception types
     * return false so the caller handles them. Example: 2011 shows the not-enough-coins screen and
     * reloads.
     */
    boolean handleServerError(final GameBoardFragment gameBoardFragment, Exception e) {
        boolean serverErrorHandled = false;
        if (e instanceof CanalesException) {
            int errorCode = ((CanalesException) e).getCode();
            switch (errorCode) {
                case 7011:
                    Utils.showLongToast(getApplicationContext(), getString(R.string.game_mode_already_played));
                    gameBoardFragment.reloadGame();
                    serverErrorHandled = true;
                    break;
                case 402:
                case 4100:
                    Utils.showLongToast(getApplicationContext(), getString(R.string.unknown_error));
                    gameBoardFragment.reloadGame();
                    serverErrorHandled = true;
                    break;
                case 7008:
                    Utils.showLongToast(getApplicationContext(), getString(R.string.unknown_error));
                    gameBoardFragment.callbacks.onErrorGoToDashboard();
                    serverErrorHandled = true;
                    break;
                case 2011:
                    gameBoardFragment.callbacks.onShowNotEnoughCoins();
                    gameBoardFragment.reloadGame();
                    serverErrorHandled = true;
                    break;
                case 401:
                    Utils.showLongToast(getApplicationContext(), getString(R.string.error_not_your_turn));
                    gameBoardFragment.callbacks.onErrorGoToDashboard();
                    serverErrorHandled = true;
                    break;
                case 7017:
                case 7009:
                    Utils.showLongToast(getApplicationContext(), getString(R.string.unknown_error));
                    gameBoardFragment.reloadGame();
                    serverErrorHandled = true;
                    break;
                case 7021:
                    Utils.showLongToast(getApplicationContext(), getString(R.string.one_board_powerup_per_turn));
                    gameBoardFragment.reloadGame();
                    serverErrorHandled = true;
                    break;
            }
            return serverErrorHandled;
        }
        return serverErrorHandled;
    }

    // Counts down from the 9 board tiles for every tile already played.
    private int countUnplayedTiles(GameDto gameDto) {
        int unplayed = 9;
        if (gameDto != null && gameDto.getBoard() != null && gameDto.getBoard().getTiles() != null) {
            for (GameTileDto gameTileDto : gameDto.getBoard().getTiles()) {
                if (gameTileDto.isPlayed()) {
                    unplayed--;
                }
            }
        }
        return unplayed;
    }

    protected void onAvatarClicked(View avatar) {
        if (!tutorialShowing && callbacks != null && game != null) {
            callbacks.onAvatarClicked(game.getOpponent());
        }
    }

    /**
     * Returns true when the notification is handled here. Turn-lost, win and loss messages for
     * this game reload it; FULL_LIVES is consumed with no action; anything else, or a missing
     * type, returns false.
     */
    @Override
    public boolean onNewNotification(Bundle msgData) {
        String notificationType = "";
        if (msgData != null) {
            notificationType = msgData.getString("data.TYPE");
        }

        if (TextUtils.isEmpty(notificationType)) {
            return false;
        }

        if (notificationType.equals("USER_TURN_LOST") || notificationType.equals("YOU_WIN") ||
                notificationType.equals("YOU_LOST")) {
            if (msgData != null && msgData.containsKey("data.GID")) {
                String rawGameId = msgData.getString("data.GID");
                // An unparsable GID leaves 0, which only matches when GameStatusManager also holds
                // id 0.
                long gameId = 0;
                try {
                    gameId = Long.parseLong(rawGameId);
                } catch (NumberFormatException e) {
                }

                if (gameStatusManager != null && gameId == gameStatusManager.getGameId()) {
                    reloadGame();
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(notificationType) && notificationType.equalsIgnoreCase("FULL_LIVES")) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Resign and chat need a loaded game; without one they fall through to the debug checks
        // and finally to super.
        if (item.getItemId() == R.id.resign && game != null) {
            onResignButtonClicked();
            return true;
        }
        if (item.getItemId() == R.id.chat && game != null) {
            callbacks.onChatButtonClicked(game);
            return true;
        }

        // Debug: vaporizes the first unplayed tile and marks it played locally, with no server
        // request.
        if (item.getItemId() == R.id.debug_vaporize) {
            int i = 0;
            for (GameTileDto gameTileDto : game.getBoard().getTiles()) {
                if (!gameTileDto.isPlayed()) {
                    vaporizeTile(i, game);
                    gameTileDto.setPlayed(true);
                    return true;
                }
                i++;
            }
            return true;
        }

        // Debug: x-rays one or two random unplayed tiles locally; with one left, the second index
        // stays -1, and with none, nothing happens.
        if (item.getItemId() == R.id.debug_xray) {

            List<Integer> unplayedTiles = new ArrayList<>();

            for (int i = 0; i < game.getBoard().getTiles().size(); i++) {
                if (!game.getBoard().getTiles().get(i).isPlayed()) {
                    unplayedTiles.add(i);
                }
            }

            Collections.shuffle(unplayedTiles);

            if (unplayedTiles.size() == 0) {
                return true;
            }
            int unplayedIndex1 = unplayedTiles.get(0);
            int unplayedIndex2 = -1;
            if (unplayedTiles.size() != 1) {
                if (unplayedTiles.get(1) != null) {
                    unplayedIndex2 = unplayedTiles.get(1);
                }
            }

            showXRayAnimation(unplayedIndex1, unplayedIndex2, game);
            return true;
        }

        if (item.getItemId() == R.id.debug_xray_full) {
            showXRayFull(game);
            return true;
        }
        if (item.getItemId() == R.id.debug_guide) {
            startGuideMode();
            return true;
        }
        if (item.getItemId() == R.id.debug_win_crown) {
            statusView.addPlayerCrown(null);
            return true;
        }
        if (item.getItemId() == R.id.debug_lose_crown) {
            statusView.stealPlayerCrown(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Persists GameStatusManager so a pending tile survives, and removes the notification and
     * chat-badge listeners added in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        gameStatusManager.persistState();
        notificationListenerBinder.removeListener(this);
        CrackMe.removeListenerToConversationBadgeUpdates("GAME_BOARD_CHAT_BADGE");
    }

    /**
     * ResignTask gets the fragment both as owner and as execute argument.
     */
    public void onResign() {
        final GameBoardFragment gameBoardFragment = this;

        ResignTask resignTask = new ResignTask(this);

        resignTask.execute(gameBoardFragment);
    }

    /**
     * The accept extras carry dialog_action 0, which onAccept maps to resigning and tracking the
     * resignation.
     */
    public void onResignButtonClicked() {
        final Bundle args = new Bundle();
        args.putInt("dialog_action", 0);
        final AcceptCancelDialogFragment dialogFragment = AcceptCancelDialogFragment.newFragment(getString(R.string.sure_resign), getString(R.string.resign), getString(R.string.cancel), args);
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getFragmentManager(), "resign_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    /**
     * Pending dialogs need a game, so they wait for one; notification and chat-badge listeners are
     * added again, pairing with onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (game != null) {
            showPendingDialogs();
        }
        notificationListenerBinder.addListener(this);
        registerChatBadgeListener();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Host contract for navigation and screen changes; getDummyCallbacks gives a DummyCallbacks
     * bound to this fragment.
     */
    public interface Callbacks {
        void onGoToQuestion(QuestionValuesDto questionValues);

        void onResignButtonClicked();

        void onGameplayResult(GameDto gameDto);

        void onOpponentTurn(String opponentName, Bitmap opponentAvatar, int[] avatarPosition);

        /**
         * The second argument receives endGame's flag for whether the end came from a crown result
         * update.
         */
        void onGameEnd(GameDto game, boolean playerWon);

        void onRematch(UserDTO userDTO, boolean allowIncrement);

        void onHideOpponentTurn();

        void onCrownLimitReached();

        void onErrorGoToDashboard();

        void loadInterstitial(GameDto gameDto);

        void loadVideo();

        void onShowNotEnoughCoins();

        void onGameUpdated(GameDto game);

        void onSelectedTile(QuestionValuesDto questionValues, GameDto game);

        void onChatButtonClicked(GameDto game);

        void onTurnChanged();

        void onAvatarClicked(UserDTO userDTO);
    }

    /**
     * Reloads by id, from the current game or else pendingGameId, using the load that shows a
     * loading message.
     */
    public void rematch() {
        final long gameId = game != null ? game.getId() : pendingGameId;
        loadGameAsync(gameId);
    }

    /**
     * Requires the arguments bundle to exist; updates both the field parseGameFromArgs reads and
     * the stored argument.
     */
    public void setParcelableGame(Parcelable parcelableGame) {
        this.parcelableGame = parcelableGame;
        getArguments().putParcelable("mParcelableGame", this.parcelableGame);
    }

    /**
     * Requires the arguments bundle to exist; the id goes under "mGameId" next to the field used
     * by loadHeader and restoreGameState.
     */
    public void setGameId(long gameId) {
        pendingGameId = gameId;
        getArguments().putLong("mGameId", pendingGameId);
    }

}
