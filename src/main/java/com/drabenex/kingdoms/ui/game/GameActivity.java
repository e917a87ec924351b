/*
 * Runs one game, opened by one of the two getIntent overloads: with the game itself (EXTRA_GAME, a
 * Parceler wrapper) or with its id and a rematch flag. createFragment picks the matching
 * GameBoardFragment factory, and the board's callbacks land here. A tile's gameplay is started
 * from the board fragment so that its result returns to the board. The game field and the
 * dashboard are updated on each onGameUpdated and onGameEnd. The interstitial is preloaded on
 * loadInterstitial and shown on onTurnChanged only when already available, and both ad spaces are
 * disposed in onDestroy.
 */
package com.drabenex.kingdoms.ui.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ads.infrastructure.AdModule;
import com.drabenex.kingdoms.ads.infrastructure.RewardedAdSpace;
import com.drabenex.kingdoms.ads.providers.RewardedVideoProvider;
import com.drabenex.kingdoms.chat.ChatContactMapper;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.QuestionValuesDto;
import com.drabenex.kingdoms.sharing.GameEndShareView_;
import com.drabenex.kingdoms.sharing.ShareManager_;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.dialog.ShopDialogFactory;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;

import org.parceler.Parcels;

/**
 * A game: its board (GameBoardFragment), each tile played in GameplayActivity for a result, and
 * the end of the game (GameEndFragment). Opened with the game itself (a dashboard row, a game
 * just created) or with its id (a notification, a rematch). Between turns it shows the
 * interstitial the board asked for, when one has loaded.
 */
public class GameActivity extends KingdomsBaseActivity
        implements GameBoardFragment.Callbacks, GameEndFragment.Callbacks, GetMoreCoinsDialog.GetMoreCoinsDialogCallback {

    /**
     * Extra keys; when EXTRA_GAME is present, the id and rematch extras are ignored.
     */
    public static final String EXTRA_GAME = "game";
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_REMATCH = "rematch";

    /** Request code of a tile's gameplay, the one GameBoardFragment.onActivityResult reads. */
    static final int REQUEST_GAMEPLAY = 0;

    /**
     * Fetched before super.onCreate, so it is set for every callback that follows.
     */
    protected GameDataSource gameDataSource;

    /**
     * Filled from EXTRA_GAME only; when the activity is opened by id it stays null until
     * onGameUpdated or onGameEnd sets it.
     */
    private GameDto game;

    /**
     * Created on the first onOpponentTurn and reused after that; hidden, not removed.
     */
    private TextView opponentTurnView;
    /**
     * Created on the first loadInterstitial and disposed in onDestroy.
     */
    private AdSpace interstitial;
    /**
     * Replaced by each loadVideo call and disposed in onDestroy.
     */
    private RewardedAdSpace video;

    public static Intent getIntent(Context context, GameDto game) {
        Intent intent = new Intent(context, GameActivity.class);
        // Wrapped with Parceler; createFragment passes the wrapped parcel on to the board as it
        // is.
        intent.putExtra(EXTRA_GAME, Parcels.wrap(game));
        return intent;
    }

    public static Intent getIntent(Context context, long gameId, boolean isRematch) {
        Intent intent = new Intent(context, GameActivity.class);
        // createFragment falls back to -1 for the id and false for the rematch flag when an extra
        // is missing.
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_REMATCH, isRematch);
        return intent;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Set before super.onCreate so the data source and game already exist when the base
        // class's onCreate runs.
        gameDataSource = GameDataSource_.getInstance_(this);
        if (getIntent().hasExtra(EXTRA_GAME)) {
            game = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_GAME));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        // The same precedence as onCreate: the full game wins over the id.
        if (getIntent().hasExtra(EXTRA_GAME)) {
            return GameBoardFragment.getFragment(getIntent().getParcelableExtra(EXTRA_GAME));
        }
        return GameBoardFragment.getFragment(getIntent().getLongExtra(EXTRA_GAME_ID, -1), getIntent().getBooleanExtra(EXTRA_REMATCH, false));
    }

    private void startGameplay(QuestionValuesDto questionValues, GameDto gameDto, boolean skipModeDetail) {
        Intent intent = GameplayActivity.getIntent(this, questionValues, gameDto, skipModeDetail);
        // When the board is the current fragment it starts the activity, so the result goes to its
        // onActivityResult under REQUEST_GAMEPLAY.
        Fragment board = getCurrentFragment();
        // Started from the board so that its onActivityResult receives the tile's result.
        if (board instanceof GameBoardFragment) {
            board.startActivityForResult(intent, REQUEST_GAMEPLAY);
        } else {
            // Otherwise the activity itself receives the result.
            startActivityForResult(intent, REQUEST_GAMEPLAY);
        }
    }

    @Override
    public void onSelectedTile(QuestionValuesDto questionValues, GameDto gameDto) {
        // A tile picked on the board does not skip the mode detail, while onGoToQuestion below
        // skips it.
        startGameplay(questionValues, gameDto, false);
    }

    @Override
    public void onGoToQuestion(QuestionValuesDto questionValues) {
        // Uses the activity's game field, not a game passed by the caller.
        startGameplay(questionValues, game, true);
    }

    @Override
    public void onResignButtonClicked() {
        // Forwarded only while the board is shown; after the end screen replaces it the click does
        // nothing.
        if (getCurrentFragment() instanceof GameBoardFragment) {
            ((GameBoardFragment) getCurrentFragment()).onResignButtonClicked();
        }
    }

    @Override
    public void onGameplayResult(GameDto gameDto) {
        onGameUpdated(gameDto);
    }

    /**
     * The opponent's-turn notice over the board, level with the status view the board measured.
     */
    @Override
    public void onOpponentTurn(String opponentName, Bitmap opponentAvatar, int[] avatarPosition) {
        // The first call adds the notice to the activity's content root at full width and wrapped
        // height; later calls only update it.
        if (opponentTurnView == null) {
            opponentTurnView = new TextView(this);
            opponentTurnView.setGravity(Gravity.CENTER);
            // ARGB colour: alpha 0xB0 (176 of 255, about 69 %) over black, so the board shows
            // through dimmed.
            opponentTurnView.setBackgroundColor(0xB0000000);
            opponentTurnView.setTextColor(Color.WHITE);
            ((ViewGroup) findViewById(android.R.id.content)).addView(opponentTurnView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        opponentTurnView.setText(getString(R.string.opponent_turn, opponentName));
        // The avatar is drawn left of the text when given; null clears any drawable left from an
        // earlier turn.
        opponentTurnView.setCompoundDrawablesWithIntrinsicBounds(opponentAvatar != null
                ? new BitmapDrawable(getResources(), opponentAvatar) : null, null, null, null);
        // Only the second element (the y) is used: for {40, 300} the notice's top is placed at y =
        // 300, with the x ignored.
        opponentTurnView.setY(avatarPosition[1]);
        opponentTurnView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideOpponentTurn() {
        if (opponentTurnView != null) {
            // Hidden but kept in the layout so the next onOpponentTurn can reuse it.
            opponentTurnView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGameEnd(GameDto gameDto, boolean playerWon) {
        // Stores the final game, flags the dashboard for update, then swaps the board for the end
        // screen.
        game = gameDto;
        gameDataSource.setUpdateDashboard();
        replaceContent(GameEndFragment.getNewFragment(gameDto, playerWon), false);
    }

    @Override
    public void onRematch(UserDTO userDTO, boolean allowIncrement) {
        // Finished so that back from the new-game screen does not return to the ended game.
        startActivity(NewGameActivity.getIntentToUser(this, userDTO));
        finish();
    }

    @Override
    public void onCrownLimitReached() {
        finish();
    }

    @Override
    public void onErrorGoToDashboard() {
        finish();
    }

    @Override
    public void loadInterstitial(GameDto gameDto) {
        if (interstitial == null) {
            // Created once per activity under the "game-interstitial" placement; later calls reuse
            // it.
            interstitial = AdModule.getAdProvider().createFullscreenAdSpace("game-interstitial", new FullscreenAdTargetConfig(this));
        }
        // Preloads only when no ad is loaded yet, so an available ad is kept for the next turn
        // change.
        if (interstitial.status() != AdStatus.AVAILABLE) {
            interstitial.preload();
        }
    }

    @Override
    public void loadVideo() {
        // The previous video is passed in and the returned one replaces it, so repeated calls keep
        // a single video field.
        video = RewardedVideoProvider.loadVideo(this, video, "game-video");
    }

    @Override
    protected void onDestroy() {
        // Both ad spaces are released here, each only if it was ever created.
        if (interstitial != null) {
            interstitial.dispose();
        }
        if (video != null) {
            video.getAdSpace().dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onShowNotEnoughCoins() {
        GetMoreCoinsDialog dialog = ShopDialogFactory.getCoinsDialog(this);
        // Set as callback so a purchase in the dialog comes back through onCoinsAdded.
        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(), "get_more_coins");
    }

    /**
     * The coins bought in the dialog: the user's new total, shown on the board.
     */
    @Override
    public void onCoinsAdded(int amountOfCoins) {
        // Stored first, then the board's coin text is refreshed, but only while the board is the
        // current fragment.
        gameDataSource.setCoins(amountOfCoins);
        if (getCurrentFragment() instanceof GameBoardFragment) {
            ((GameBoardFragment) getCurrentFragment()).updateCoinsTextView();
        }
    }

    @Override
    public void onNoMoreCrystals() {
        // Opens the shop on its crystals section; this activity stays open underneath.
        startActivity(ShopActivity.getIntent(this, ShopFragment.ShopNavigation.CRYSTALS));
    }

    @Override
    public void onGameUpdated(GameDto gameDto) {
        // Keeps the field current and puts the game into the dashboard list, adding it or updating
        // an existing entry.
        game = gameDto;
        gameDataSource.addOrUpdateDashboardGame(gameDto);
    }

    @Override
    public void onChatButtonClicked(GameDto gameDto) {
        // Opens a chat with this game's opponent, tagged as started from "game".
        startActivity(new ChatActivity.ChatActivityIntentBuilder(this)
                .contact(ChatContactMapper.toContact(gameDto.getOpponent()))
                .from("game")
                .build());
    }

    @Override
    public void onTurnChanged() {
        // Every turn change flags the dashboard. The interstitial is shown only if it has already
        // loaded; otherwise nothing is shown and nothing waits for it.
        gameDataSource.setUpdateDashboard();
        if (interstitial != null && interstitial.status() == AdStatus.AVAILABLE) {
            interstitial.show();
        }
    }

    @Override
    public void onAvatarClicked(UserDTO userDTO) {
        startActivity(UserProfileActivity.getIntent(this, userDTO));
    }

    /**
     * The game's result over the end screen's image, shared once both avatars are shown.
     */
    @Override
    public void onShareButtonClicked(Drawable image, GameDto gameDto) {
        // build calls the lambda with the finished share view, which ShareManager then shares.
        GameEndShareView_.build(this, gameDto, image, view -> ShareManager_.getInstance_(this).share(view));
    }

    @Override
    public void onPlayButtonClicked(GameDto gameDto) {
        // A named opponent gets a new game against the same user; with no opponent or a random
        // one, a new game is started in the same channel.
        if (gameDto.getOpponent() != null && !gameDto.isRandomOpponent()) {
            startActivity(NewGameActivity.getIntentToUser(this, gameDto.getOpponent()));
        } else {
            startActivity(NewGameActivity.createIntent(this, gameDto.getChannel()));
        }
        // The game screen closes once the new-game screen is started.
        finish();
    }

    @Override
    public void onCloseButtonClicked(GameDto gameDto) {
        finish();
    }
}
