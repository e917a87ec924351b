/*
 * End-of-game screen: it shows both players, the outcome text, a random picture, the answer
 * counts, the coin reward and the crowns. It then shows either a weekly ranking for channel games
 * or a trimmed reward layout. afterViews is the entry point and needs game and every view field
 * already bound; GameEndFragment_ loads the arguments and views and then calls it. Button taps
 * pass the game to the Callbacks host. setResults may start a WeeklyRankingTask that reads game
 * and canalesDataSource from this fragment and fills results_view later.
 */
package com.drabenex.kingdoms.ui.game;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.TemporaryUnlimitedLivesInteractorFactory_;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameUserDto;
import com.drabenex.kingdoms.dto.PlayerGameInformationDto;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.Random;

public class GameEndFragment extends NavigationFragment<GameEndFragment.Callbacks> {

    /**
     * This is unwrapped from the fragment arguments; every display method dereferences it, so it
     * must be set before afterViews runs.
     */
    protected GameDto game;

    /**
     * When true and the AB011-PICKREWARD test is active, setResults hides the match reward row for
     * non-channel games.
     */
    protected boolean fromEndRound;

    protected AvatarView firstPlayerImage;
    protected AvatarView secondPlayerImage;
    protected TextView gameEndFirstPlayerName;
    protected TextView gameEndSecondPlayerName;
    protected TextView result_text;
    protected TextView game_end_wrong_answers_result;
    protected TextView game_end_correct_answers_result;
    protected TextView game_end_total_answers_result;
    protected TextView game_end_reward_result;
    protected ImageView heart_image;
    protected TextView game_end_heart_reward_result;
    protected TextView text_view_resign;
    protected ImageView result_image;
    protected LinearLayout starsIndicatorFirstUser;

    protected LinearLayout starsIndicatorSecondUser;

    protected CredentialsManager credentialsManager;
    protected SoundManager soundManager;
    protected CanalesDataSource canalesDataSource;
    protected GameDataSource gameDataSource;
    protected LinearLayout results_view;
    /**
     * Each outcome has three pictures and randomImage picks one, so the same result can show a
     * different image on each visit.
     */
    private static int[] lostImages = new int[]{R.drawable.lost_img, R.drawable.lost_1_img, R.drawable.lost_2_img};
    private static int[] wonImages = new int[]{R.drawable.won_img, R.drawable.won_1_img, R.drawable.won_2_img};
    private static int[] rejectedImages = new int[]{R.drawable.rejected_1_img, R.drawable.rejected_2_img, R.drawable.rejected_3_img};
    private PlayerGameInformationDto playerGameInformation;

    private GameUserDto player;

    private GameUserDto opponent;

    public void afterViews() {

        // The order matters: setResults reads playerGameInformation and opponent, so both are set
        // before it runs.
        playerGameInformation = game.getInformationForPlayerDto();
        setOpponent(game.getOpponent());
        setPlayer(game.getUser());
        setResults();
        addCrowns();
        // Don't show the result image on low-density screens that are not large
        if ((getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_DEFAULT) && ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            // This runs after setResults, so it overrides whatever visibility setResults chose for
            // the image.
            result_image.setVisibility(View.GONE);
        }
    }

    private void addCrowns() {
        // One crown icon is added per crown; a count of zero or less adds nothing.
        for (int i = 0; i < game.getUser().getCrowns(); i++) {
            addCrownView(starsIndicatorFirstUser);
        }
        for (int i = 0; i < game.getOpponent().getCrowns(); i++) {
            addCrownView(starsIndicatorSecondUser);
        }
    }

    private void addCrownView(LinearLayout starsIndicator) {
        // Creating the icon needs getActivity() to be non-null, so this works only while the
        // fragment is attached.
        ImageView crownView = new ImageView(getActivity());
        crownView.setImageResource(R.drawable.crown_gameplay);
        starsIndicator.addView(crownView);
    }

    protected void shareButtonClicked() {
        // Shares whatever drawable result_image currently holds, which is the randomly chosen
        // outcome picture.
        callbacks.onShareButtonClicked(result_image.getDrawable(), game);
    }

    protected void playButtonClicked() {
        callbacks.onPlayButtonClicked(game);
    }

    protected void closeButtonClicked() {
        callbacks.onCloseButtonClicked(game);
    }

    private int getUnlimitedLivesRemainingTime() {
        // A new interactor is fetched on each call; hasUnlimitedLives treats any positive
        // remaining time as active.
        return TemporaryUnlimitedLivesInteractorFactory_.getInstance_(getContext()).createGetTemporaryUnlimitedLivesRemainingTimeInteractor().execute();
    }

    private boolean hasUnlimitedLives() {
        final int unlimitedLivesRemainingTime = getUnlimitedLivesRemainingTime();
        return unlimitedLivesRemainingTime > 0;
    }

    public void setOpponent(GameUserDto user) {
        opponent = user;
        showOpponent();
    }

    public void setPlayer(GameUserDto user) {
        player = user;
        showPlayer();
    }

    /**
     * A win goes to showWonResult; every other outcome, including a rejected game, goes to
     * showLostResult.
     */
    public void setResults() {
        // The text is made visible first, so the outcome methods only need to hide it in their
        // default case.
        text_view_resign.setVisibility(View.VISIBLE);
        if (game.userWon()) {
            showWonResult();
        } else if (game.userReject()) {
            showLostResult();
        } else  {
            showLostResult();
        }

        game_end_correct_answers_result.setText(String.valueOf(playerGameInformation.getCorrect_answers()));
        game_end_wrong_answers_result.setText(String.valueOf(playerGameInformation.getWrong_answers()));
        game_end_reward_result.setText(String.valueOf(playerGameInformation.getCoins_reward()));
        // The total is the sum of the two counts; for example, 7 correct and 3 wrong shows 10.
        game_end_total_answers_result.setText(String.valueOf(playerGameInformation.getCorrect_answers() + playerGameInformation.getWrong_answers()));

        // The heart reward row appears only for a win while unlimited lives remain; otherwise it
        // keeps its layout visibility.
        if (game.userWon() && hasUnlimitedLives()) {
            heart_image.setVisibility(View.VISIBLE);
            game_end_heart_reward_result.setVisibility(View.VISIBLE);
        }

        // Channel games hide the picture and load the weekly ranking in the background; the task's
        // onPostExecute fills the ranking row later.
        if (game.getChannel() != null) {
            result_image.setVisibility(View.GONE);
            new WeeklyRankingTask(this).execute(this);
        } else if (canalesDataSource.getAppConfig().isABTesting("AB011-PICKREWARD") && fromEndRound) {
            RelativeLayout game_end_match_reward_container = (RelativeLayout) results_view.findViewById(R.id.game_end_match_reward_container);
            game_end_match_reward_container.setVisibility(View.GONE);
            View game_end_match_reward_line = results_view.findViewById(R.id.game_end_match_reward_line);
            game_end_match_reward_line.setVisibility(View.GONE);
            LinearLayout game_end_result_container = (LinearLayout) results_view.findViewById(R.id.game_end_result_container);
            game_end_result_container.setWeightSum(game_end_result_container.getWeightSum() - 10.0f);
            gameDataSource.setUpdateDashboard();
        }
    }

    private void showWonResult() {
        soundManager.play(R.raw.sfx_game_won);

        // The message depends on how the game ended; the rejection string has the opponent's name
        // formatted in, so opponent must be non-null here.
        switch (game.getGameStatus()) {
            case REJECTED:
                text_view_resign.setText(String.format(getApplicationContext().getString(R.string.notification_user_reject), opponent.getName()));
                break;
            case EXPIRED:
                text_view_resign.setText(R.string.notification_game_expired_win);
                break;
            case RESIGNED:
                text_view_resign.setText(R.string.opponent_resigned_game);
                break;
            default:
                text_view_resign.setVisibility(View.GONE);
                break;
        }

        // A rejected game uses showRejectedResult, which also hides the results panel, instead of
        // the won title and picture.
        if (game.getGameStatus().equals(GameStatus.REJECTED)) {
            showRejectedResult();
        } else {
            result_text.setText(R.string.you_won);
            result_image.setImageResource(randomImage(wonImages));
        }
    }

    private void showRejectedResult() {
        result_text.setText(R.string.game_over);
        result_image.setImageResource(randomImage(rejectedImages));
        // Hiding results_view also hides the answer counts and, for channel games, the ranking row
        // that the task later makes visible inside it.
        results_view.setVisibility(View.GONE);
    }

    private void showLostResult() {
        soundManager.play(R.raw.sfx_game_lost);

        switch (game.getGameStatus()) {
            case REJECTED:
                // For a rejection, isRejector chooses between the rejected_you string and the
                // rejection string that names the opponent.
                if (playerGameInformation.isRejector()) {
                    text_view_resign.setText(R.string.rejected_you);
                } else {
                    text_view_resign.setText(String.format(getApplicationContext().getString(R.string.notification_user_reject), opponent.getName()));
                }
                break;
            case EXPIRED:
                text_view_resign.setText(R.string.notification_you_no_time);
                break;
            case RESIGNED:
                text_view_resign.setText(R.string.chat_you_resign);
                break;
            default:
                text_view_resign.setVisibility(View.GONE);
                break;
        }

        if (game.getGameStatus().equals(GameStatus.REJECTED)) {
            showRejectedResult();
        } else {
            result_text.setText(R.string.you_lost);
            result_image.setImageResource(randomImage(lostImages));
        }
    }

    private void showOpponent() {
        // If opponent is null, the avatar and name views are left untouched.
        if (opponent != null) {
            secondPlayerImage.displayIconImage(opponent);
            // The shown name comes from game.getOpponentName with a context, not from the opponent
            // object.
            gameEndSecondPlayerName.setText(game.getOpponentName(getApplicationContext()));
        }
    }

    private void showPlayer() {
        if (player != null) {
            firstPlayerImage.displayIconImage(player);
            gameEndFirstPlayerName.setText(player.getName());
        }
    }

    private int randomImage(int[] images) {
        // nextInt(length) returns 0 to length-1, so each of the three entries is equally likely;
        // an empty array would throw.
        return images[new Random().nextInt(images.length)];
    }

    public static GameEndFragment getNewFragment(final GameDto game, final boolean fromEndRound) {
        // This builds the concrete GameEndFragment_, so the arguments are loaded and the views
        // bound before afterViews runs.
        return GameEndFragment_.builder().mGameDto(game).mFromEndRound(fromEndRound).build();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Returns NoOpCallbacks, whose three methods have empty bodies, so taps routed to it have
        // no effect.
        return new NoOpCallbacks(this);
    }

    /**
     * The host implements this to react to the three buttons; each method receives the shown game,
     * and share also gets the current result picture.
     */
    public interface Callbacks {

        void onShareButtonClicked(final Drawable image, final GameDto gameDto);

        void onPlayButtonClicked(final GameDto gameDto);

        void onCloseButtonClicked(final GameDto gameDto);
    }
}
