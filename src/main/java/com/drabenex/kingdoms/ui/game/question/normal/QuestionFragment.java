/*
 * Runs one question turn of a game on screen: it shows a question with four answer buttons, counts
 * down the time, applies power-ups, judges the tapped answer, and then shows a vote and credits
 * panel before moving to the next question or ending the gameplay. Most turn state lives in the
 * shared gameStatusManager, which this fragment reads and writes at each step (chosen answer,
 * question status, time left, power-up used, vote flags), and it persists that state in onPause
 * and restores it in onStart. init relies on initInteractors having run first, because
 * loadQuestion reads questionValues and setupPowerUps uses the inventory interactor, and both are
 * set there. A tap goes through checkAnswer to showResultAnimated; when the gameplay is finished,
 * requestVote starts a SendAnswerTask, and finishVote, finishGame and handleVoteError then choose
 * between the next question, a result handed to the Callbacks, or an error report.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityRecordCompat;
import androidx.fragment.app.DialogFragment;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.BoxPlayedEvent;
import com.drabenex.kingdoms.anayticsevents.PuQuestionUsedEvent;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.CompanionsInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.PowerUpInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.GetCampaignInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.GetPowerUpsInventoryInteractor;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameTileDto;
import com.drabenex.kingdoms.dto.GameTileResultDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.kingdoms.dto.QuestionValuesDto;
import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.drabenex.kingdoms.sharing.QuestionShareView_;
import com.drabenex.kingdoms.sharing.ShareManager;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.GamePlayCrownWonAttributes;
import com.drabenex.kingdoms.tracking.attribute.GamePlayGameFinishAttribute;
import com.drabenex.kingdoms.tracking.attribute.GamePlayTurnPlayedAttributes;
import com.drabenex.kingdoms.tracking.attribute.GamePlayUseGamePUAttributes;
import com.drabenex.kingdoms.tracking.attribute.MonetizationPowerUp;
import com.drabenex.kingdoms.ui.animation.CanalesAnimations;
import com.drabenex.kingdoms.ui.debug.DebugInfo;
import com.drabenex.kingdoms.ui.game.QuestionPowerUpFragment;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.kingdoms.ui.powerupinventory.GameplayPowerUpViewSetterStrategyMap;
import com.drabenex.kingdoms.ui.powerupinventory.PowerUpViewSetterStrategy;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.kingdoms.ui.web.WebActivity;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.utils.RandomImageUtils;
import com.drabenex.kingdoms.utils.ZoomPhotoClickListener;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.kingdoms.views.AnswerButton_;
import com.drabenex.kingdoms.views.PowerUpButton;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.OutlineTextView;
import com.drabenex.tools.widget.dialog.LoadingDialogFragment;
import com.drabenex.triviacommon.question.QuestionView;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

/**
 * Implements AnswerButton.OnAnswerClickListener so each answer button reports its tap to
 * onAnswerClick, and QuestionPowerUpFragment so power-up strategies can switch the four power-up
 * buttons between quantity and purchase display.
 */
public class QuestionFragment extends NavigationFragment<QuestionFragment.Callbacks>
        implements AnswerButton.OnAnswerClickListener, QuestionPowerUpFragment
{
    protected ViewSwitcher answerSwitcher;
    protected OutlineTextView resultText;
    protected View questionContainer;
    protected TextView timerText;
    protected TextView channelNameText;
    protected ProgressBar timerProgressBar;
    protected View rootView;
    protected ImageView channelImage;
    protected TextView reportQuestionText;
    protected LinearLayout voteContainer;
    protected TextView coinsText;
    protected View firstPowerUpContainer;
    protected View secondPowerUpContainer;
    protected View thirdPowerUpContainer;
    protected ViewGroup additionalInfoContainer;
    protected TextView additionalInfoText;
    protected TextView additionalInfoLinkText;
    protected View votePositiveContainer;
    protected View avatarsContainer;
    protected View voteNegativeContainer;
    protected View continueButton;
    protected View authorContainer;
    protected View translatorContainer;
    protected QuestionView questionView;
    AvatarView authorAvatar;
    AvatarView translatorAvatar;
    TextView authorNameText;
    TextView translatorNameText;
    protected CanalesRecentlySearchedChannelsManager recentChannelsManager;
    LinearLayout authorNameContainer;
    protected SoundManager soundManager;
    LinearLayout translatorNameContainer;
    protected GameStatusManager gameStatusManager;
    protected TutorialManager tutorialManager;
    protected QuestionDTO currentQuestion;
    protected GameDataSource gameDataSource;
    protected GameDto gameDto;
    protected QuestionDataSource questionDataSource;
    ChannelDto channel;
    protected ShareManager shareManager;
    /**
     * Null whenever no countdown runs; startTimer cancels any previous instance before creating a
     * new one and cancelTimer always clears it, so at most one timer ticks at a time.
     */
    protected QuestionCountDownTimer countDownTimer;
    AnalyticsLogger analyticsLogger;
    /**
     * Read by onCreateOptionsMenu to decide whether the share item is visible; set only through
     * setShareEnabled, which also invalidates the menu so the change takes effect.
     */
    private boolean shareEnabled;
    protected ErrorMapper errorMapper;
    /**
     * Created in init and used by QuestionCountDownTimer.onTick to post the staggered
     * PowerUpBounceTask runs.
     */
    private Handler handler;
    protected DebugInfo debugInfo;
    /**
     * Filled by setupAnswerButtons in the order extra time, bomb, double chance, swap; onTick uses
     * each index to stagger bounce delays and setupAnswerButtons pairs indexes 1 to 3 with the
     * three power-up containers.
     */
    PowerUpButton[] powerUpButtons;
    protected CompanionsInteractorFactory companionsInteractorFactory;
    /**
     * Four buttons built by setupAnswerButtons; button i shows answer i of currentQuestion, so a
     * button index is also an answer number in checkAnswer and bombTwoWrongAnswers.
     */
    AnswerButton[] answerButtons;
    protected GetCampaignInteractorFactory getCampaignInteractorFactory;
    /**
     * Snapshot of gameStatusManager.isInGamePlay() taken in initInteractors; loadCurrentQuestion
     * uses it to decide whether unloaded image questions are skipped.
     */
    private boolean wasInGamePlay;
    protected PowerUpInteractorFactory powerUpInteractorFactory;
    protected GameplayPowerUpViewSetterStrategyMap powerUpStrategyMap;
    private AuthDialogErrorManagedAsyncTask<QuestionFragment, GameDto> errorManagedTask;
    /**
     * Unwrapped with Parceler from mParcelableQuestionValues; supplies the channel that takes
     * precedence over the question's own channel and the language sent with reports.
     */
    protected QuestionValuesDto questionValues;
    protected Parcelable mParcelableQuestionValues;
    private GetPowerUpsInventoryInteractor getPowerUpsInventoryInteractor;
    protected Parcelable mParcelableGameDto;
    /**
     * Coins reported through updatePurchasedCoins; finishGame adds this amount to gameDto before
     * passing the result to the host.
     */
    private int purchasedCoins;
    protected PowerUpButton extraTimeButton;
    private GetCampaignInteractor getCampaignInteractor;
    protected PowerUpButton bombButton;
    private ConsumePowerUpInteractor consumePowerUpInteractor;
    protected PowerUpButton doubleChanceButton;
    protected PowerUpButton swapQuestionButton;
    protected View creditsContainer;
    protected LinearLayout answersContainer;
    protected View questionLayer;
    protected boolean answerLocked = false;
    /**
     * Set only by leaveQuestion; once true, isQuestionClosed returns true regardless of vote
     * state.
     */
    boolean userLeftQuestion = false;
    /**
     * Set when a SendAnswerTask has started; finishVote combines it with a negative vote error
     * value to wait behind a loading dialog instead of sending again.
     */
    boolean voteRequested = false;

    /**
     * True only while the fragment is attached and its activity exists and is not finishing.
     */
    private boolean isActivityAlive()
    {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Does nothing when detached, so setShareEnabled can be called at any point in the lifecycle.
     */
    private void invalidateOptionsMenu()
    {
        if (getActivity() != null)
        {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Events sent to the host: the finished tile result, a game error as a type and a code, a
     * report request, and the prompt for lacking coins.
     */
    public interface Callbacks
    {
        void onFinishedGameplay(GameTileResultDto result);

        /**
         * In this file the first argument is 1 or 2, and the second is either 0 or the vote
         * request error code that caused the call.
         */
        void onGameError(int gameExceptionType, int errorCode);

        void onReport(ChannelDto channel, QuestionDTO question, String language);

        void onShowNotEnoughCoins();
    }

    /**
     * Fills header, credits, question text, image and answer buttons from currentQuestion. With no
     * question it resets the modes, shows a refresh toast and reports error type 1 with code 0,
     * and returns false so callers stop before starting timers.
     */
    private boolean loadQuestion()
    {
        if (currentQuestion == null)
        {
            gameStatusManager.resetModes();
            Utils.showLongToast(getApplicationContext(), R.string.error_refresh_game);
            callbacks.onGameError(1, 0);
            return false;
        }

        // With debug answer display on, the correct answer index is appended to the shown text,
        // e.g. index 2 adds " (2)"; otherwise nothing is appended.
        String langCode = " (" + currentQuestion.getCorrectAnswer() + ")";
        if (!debugInfo.isShowAnswers())
        {
            langCode = "";
        }

        loadHeader();
        loadCredits();

        questionView.setQuestion(currentQuestion.getText() + langCode);

        if (currentQuestion.isImageQuestion())
        {
            gameStatusManager.loadQuestionImage(currentQuestion, questionView);
        }
        else
        {
            questionView.removeQuestionImage();
        }

        // Expects currentQuestion to hold at least as many answers as there are buttons (four);
        // each button gets its index so the tap reported to onAnswerClick can be compared with
        // getCorrectAnswer.
        for (int i = 0; i < answerButtons.length; i++)
        {
            AnswerButton answerButton = answerButtons[i];
            answerButton.setAnswerClickListener(this);
            answerButton.loadData(currentQuestion.getAnswers().get(i), i);
        }
        return true;
    }

    /**
     * Reapplies a bomb already recorded in gameStatusManager; any other recorded power-up is
     * ignored here.
     */
    private void useBombIfSelected()
    {
        PowerUp powerUp = gameStatusManager.getPowerUp();
        if (powerUp != null)
        {
            switch (powerUp)
            {
                case BOMB:
                    bombTwoWrongAnswers();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the inventory asynchronously and passes each item to updatePowerUpViewQuantities,
     * which looks up a strategy by power-up id that then calls back one of the update or
     * purchase-option methods below.
     */
    private void refreshPowerUpQuantities()
    {
        getPowerUpsInventoryInteractor.execute(result ->
        {
            result.forEach(this::updatePowerUpViewQuantities);
        });
    }

    /**
     * True once the user has left, the vote has finished, or the vote request failed with code
     * 7044 or 7048.
     */
    final boolean isQuestionClosed()
    {
        return userLeftQuestion || gameStatusManager.getVoteFinished() ||
                gameStatusManager.getVoteRequestException() == 7044 ||
                gameStatusManager.getVoteRequestException() == 7048;
    }

    /**
     * A crown win needs a WIN result in KING or TIME_IS_GOLD mode, or in VAMPIRE mode only when
     * the opponent holds at least one crown.
     */
    private boolean isWinningCrownGame()
    {
        return gameStatusManager.getGameResult() == GameResult.WIN &&
                (gameStatusManager.getGameModeType() == GameModeType.KING ||
                        gameStatusManager.getGameModeType() == GameModeType.TIME_IS_GOLD ||
                        (gameStatusManager.getGameModeType() == GameModeType.VAMPIRE && gameStatusManager.getOpponentCrowns() > 0));
    }

    /**
     * The tag lets dismissLoadingDialog find this dialog later; because it is not cancelable, only
     * that dismiss call removes it.
     */
    private void showLoadingDialog()
    {
        DialogFragment loadingFragment = LoadingDialogFragment.newFragment(getString(R.string.loading));
        loadingFragment.setCancelable(false);
        loadingFragment.show(getActivity().getSupportFragmentManager(), "question_answer_loading");
    }

    /**
     * Builds the indexes 0 to n-1, removes the correct one, shuffles and bombs the first two.
     * Because the list holds 0 to n-1 in order, removing at the correct index and removing the
     * correct value give the same list. Example: four answers with correct answer 1 leave [0, 2,
     * 3], and two of those are bombed after the shuffle. Needs at least three answers.
     */
    final void bombTwoWrongAnswers()
    {
        List<Integer> incorrectAnswers = new ArrayList<>();
        for (int i = 0; i < currentQuestion.getAnswers().size(); i++)
        {
            incorrectAnswers.add(i);
        }

        incorrectAnswers.remove(currentQuestion.getCorrectAnswer());

        Collections.shuffle(incorrectAnswers);
        answerButtons[incorrectAnswers.get(0)].switchToBombedAnswer();
        answerButtons[incorrectAnswers.get(1)].switchToBombedAnswer();
    }

    /**
     * When a power-up is already recorded the buttons stay disabled, and a recorded bomb is drawn
     * again with a fresh shuffle before the question slides up.
     */
    final void slideInQuestion()
    {
        if (gameStatusManager.usedPowerUp())
        {
            disableAllPowerUps(true);
            useBombIfSelected();
        }

        CanalesAnimations.getSlideUpFromBottomAnimation(questionContainer);
    }

    /**
     * Plays the hide animation on the question container with an InvisibleOnEndListener attached
     * to its end.
     */
    final void hideQuestionAnimated()
    {
        Animation questionAnimation = CanalesAnimations.getHideToBottomAnimation();
        questionAnimation.setAnimationListener(new InvisibleOnEndListener(this));
        questionContainer.startAnimation(questionAnimation);
    }

    private void playQuestionEntrance()
    {
        soundManager.play(R.raw.sfx_question_in);
        showAnswers(true);
    }

    /**
     * Copies round, opponent crowns and remaining boxes from gameDto into gameStatusManager;
     * nothing changes when no game was passed in.
     */
    private void updateGameInfo()
    {
        if (gameDto != null)
        {
            gameStatusManager.setRoundNumber(gameDto.getRound());
            gameStatusManager.setOpponentCrowns(gameDto.getOpponent().getCrowns());
            gameStatusManager.setRemainingBoxes(countRemainingBoxes(gameDto));
        }
    }

    /**
     * All power-ups are disabled once one has been used on this question or in EXPERT mode.
     * Otherwise all are enabled, then NINJA disables bomb and double chance and TIME_IS_GOLD
     * disables extra time and swap. Quantities are refreshed in every case.
     */
    private void setupPowerUps()
    {
        if (gameStatusManager.usedPowerUp() || gameStatusManager.getGameModeType() == GameModeType.EXPERT)
        {
            disableAllPowerUps(true);
        }
        else
        {
            enablePowerUps();

            if (gameStatusManager.getGameModeType() == GameModeType.NINJA)
            {
                bombButton.disablePowerUp(true);
                doubleChanceButton.disablePowerUp(true);
            }
            else if (gameStatusManager.getGameModeType() == GameModeType.TIME_IS_GOLD)
            {
                extraTimeButton.disablePowerUp(true);
                swapQuestionButton.disablePowerUp(true);
            }
        }

        refreshPowerUpQuantities();
    }

    /**
     * The channel from questionValues wins over the question's own channel. With neither, a random
     * multichannel image chosen from the question id is shown and the channel name text is left
     * unchanged.
     */
    private void loadHeader()
    {
        if (questionValues.getChannelDto() != null)
        {
            channel = questionValues.getChannelDto();
        }
        else
        {
            channel = currentQuestion.getChannel();
        }

        if (channel == null)
        {
            channelImage.setImageResource(RandomImageUtils.getRandomMultichannelImage(currentQuestion.getId()));
        }
        else
        {
            ChannelLocalizationDto localization = channel.getLocalization();
            channelNameText.setText(localization.getName());
            KingdomsUtils.loadCoverChannel(channelImage, localization);
        }
    }

    /**
     * Both arguments are Parceler-wrapped; they are unwrapped later by initInteractors and init.
     */
    public static QuestionFragment newFragment(Parcelable questionValues, Parcelable gameDto)
    {
        return QuestionFragment_.builder().mParcelableQuestionValues(questionValues).mParcelableGameDto(gameDto).build();
    }

    private void trackPowerUpConsumption(PowerUp powerUp)
    {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_USE_GAME_PU, new GamePlayUseGamePUAttributes(powerUp).getAttributes());
    }

    /**
     * A power-up whose id has no strategy in the map is skipped.
     */
    private void updatePowerUpViewQuantities(ConsumablePowerUp pu)
    {
        Optional.ofNullable(getPowerUpStrategy(pu.getId()))
                .ifPresent(createStrategyAction(pu));
    }

    /**
     * Stops the countdown, tells gameStatusManager that timing ended, and detaches every button's
     * listener so no further answer is accepted for this question.
     */
    private void lockAnswers()
    {
        cancelTimer();
        gameStatusManager.finishedCountTime();

        for (AnswerButton answerButton : answerButtons)
        {
            answerButton.setAnswerClickListener(null);
        }
    }

    private void enablePowerUps()
    {
        for (PowerUpButton powerUpButton : powerUpButtons)
        {
            powerUpButton.enablePowerUp();
        }
    }

    /**
     * Empty when the activity is gone, which makes showAnsweredQuestion skip the companion reward
     * check.
     */
    private Optional<ViewGroup> getContentViewOptional()
    {
        return isActivityAlive()
                ? Optional.of((ViewGroup) getActivity().findViewById(android.R.id.content))
                : Optional.empty();
    }

    /**
     * Null when no loading dialog is showing; dismissAllowingStateLoss lets the dismiss run even
     * after the activity has saved its state.
     */
    final void dismissLoadingDialog()
    {
        DialogFragment loadingDialogFragment =
                (LoadingDialogFragment) getActivity().getSupportFragmentManager()
                        .findFragmentByTag("question_answer_loading");

        if (loadingDialogFragment != null)
        {
            loadingDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Closes the vote without choosing a rating; disabling the buttons first stops repeated taps
     * while finishVote works.
     */
    public void continueButtonClicked()
    {
        setVoteButtonsClickable(false);
        finishVote();
    }

    /**
     * Order matters: updateGameInfo feeds gameStatusManager before the question is picked, and
     * setupAnswerButtons must create the buttons before loadQuestion fills them. If loadQuestion
     * fails, the handler is not created and neither the vote panel nor the question starts.
     */
    protected void init()
    {
        updateGameInfo();

        // A question is picked only when none is held; finishedRound false means a resumed
        // gameplay can keep an image question whose image is not loaded.
        if (currentQuestion == null)
        {
            loadCurrentQuestion(false);
        }

        setupAnswerButtons();

        if (!loadQuestion())
        {
            return;
        }

        // questionValues is unwrapped again here, and the channel is recomputed with the same
        // precedence as in loadHeader.
        questionValues = (QuestionValuesDto) Parcels.unwrap(mParcelableQuestionValues);

        if (questionValues.getChannelDto() != null)
        {
            channel = questionValues.getChannelDto();
        }
        else if (currentQuestion != null)
        {
            channel = currentQuestion.getChannel();
        }

        handler = new Handler();

        // A question already answered, for instance from restored state, goes straight to the vote
        // panel with power-ups disabled; otherwise the question starts.
        if (gameStatusManager.isQuestionAnswered())
        {
            disableAllPowerUps(true);
            showAnsweredQuestion();
        }
        else
        {
            startQuestion();
        }
    }

    /**
     * The language is sent as the enum name of questionValues.getLanguage().
     */
    protected void reportQuestion()
    {
        soundManager.play(R.raw.sfx_report);
        callbacks.onReport(channel, currentQuestion, questionValues.getLanguage().name());
    }

    /**
     * Records -1 as the chosen answer, forces the game to finish, and sends the answers without a
     * vote; userLeftQuestion then makes isQuestionClosed true.
     */
    public void leaveQuestion()
    {
        gameStatusManager.setChosenAnswer(-1);
        gameStatusManager.forceFinishGame();
        userLeftQuestion = true;
        requestVote(false);
    }

    /**
     * Reads the last entry of the game answer list, so that list must not be empty; a rating is
     * sent only when that answer carries a vote, and it is flagged as given by game.
     */
    protected void sendLastAnswerRating()
    {
        List<AnswerDTO> answers = gameStatusManager.getGameAnswer().getAnswers();
        Vote vote = answers.get(answers.size() - 1).getVote();
        long questionId = answers.get(answers.size() - 1).getQuestionId();

        if (vote != null)
        {
            QuestionRatingDto questionRating = new QuestionRatingDto();
            questionRating.setQuestionId(questionId);
            questionRating.setLanguage(gameStatusManager.getLanguage());
            questionRating.setVote(vote);
            questionRating.setByGame(true);
            sendRating(questionRating);
        }
    }

    protected void startQuestion()
    {
        gameStatusManager.setQuestionStatus(QuestionProgressStatus.IN_PROGRESS);
        playQuestionEntrance();
    }

    /**
     * Switches answerSwitcher from the answer list (child 0) to child 1, hides the timer bar,
     * enables sharing and animates the vote controls in. Shows the coins prompt if buyPowerUp
     * flagged a shortfall.
     */
    protected void showAnsweredQuestion()
    {
        getContentViewOptional().ifPresent(this::checkCompanionRewards);
        setVoteButtonsClickable(true);

        soundManager.play(R.raw.sfx_question_out);
        showNotEnoughCoins();

        questionContainer.setVisibility(View.GONE);
        resultText.setVisibility(View.GONE);
        answerSwitcher.setDisplayedChild(1);

        timerProgressBar.setVisibility(View.INVISIBLE);
        setShareEnabled(true);

        animateVoteButtonsIn();

        // Double chance is cleared here so an unused chance does not remain set for the next
        // question.
        gameStatusManager.setHasDoubleChance(false);

        reportQuestionText.setVisibility(View.VISIBLE);
        voteContainer.setVisibility(View.VISIBLE);

        // The info text comes from the question when it has its own, otherwise from the channel
        // promo text; the link text is also hidden for community channels even when set.
        if (channel != null)
        {
            ChannelLocalizationDto localization = channel.getLocalization();
            String additionalInfo;
            String promoText;

            if (currentQuestion.hasAdditionalInfo())
            {
                additionalInfo = currentQuestion.getAdditionalInfo();
                promoText = currentQuestion.getAdditionalInfoLinkText();
            }
            else
            {
                additionalInfo = localization.getPromoText();
                promoText = localization.getPromoLinkText();
            }

            // All three views are hidden first so text from a previous question does not stay
            // visible when the new values are empty.
            additionalInfoContainer.setVisibility(View.GONE);
            additionalInfoText.setVisibility(View.GONE);
            additionalInfoLinkText.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(additionalInfo))
            {
                additionalInfoContainer.setVisibility(View.VISIBLE);
                additionalInfoText.setVisibility(View.VISIBLE);
                additionalInfoText.setText(additionalInfo);
            }

            if (!TextUtils.isEmpty(promoText) && !channel.isCommunity())
            {
                additionalInfoContainer.setVisibility(View.VISIBLE);
                additionalInfoLinkText.setVisibility(View.VISIBLE);
                additionalInfoLinkText.setText(promoText);
            }
        }
    }

    @Override
    public void onAnswerClick(int answer)
    {
        checkAnswer(answer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu would not be called and the share item would never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.question_option_menu, menu);
        MenuItem shareMenu = menu.findItem(R.id.share_btn);
        // Visible only while shareEnabled is true, which setShareEnabled sets after an answer and
        // clears when a timer starts.
        shareMenu.setVisible(shareEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Starts the game tile only on first creation; when state is being restored the tile is
        // not started again.
        if (savedInstanceState == null && gameStatusManager.inShowTileMode())
        {
            gameStatusManager.startGameTile();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.share_btn)
        {
            // Copies the channel from questionValues into the question when it has none, so the
            // share view has a channel.
            if (currentQuestion.getChannel() == null)
            {
                currentQuestion.setChannel(questionValues.getChannelDto());
            }

            QuestionShareListener listener = new QuestionShareListener(this);

            // Image questions use the overload that takes an extra null argument; text questions
            // use the shorter one.
            if (currentQuestion.isImageQuestion())
            {
                QuestionShareView_.build(getApplicationContext(), currentQuestion, null, listener);
            }
            else
            {
                QuestionShareView_.build(getApplicationContext(), currentQuestion, listener);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        // Stops the countdown before persisting, so no tick changes the stored state after it is
        // saved.
        super.onPause();
        cancelTimer();
        gameStatusManager.persistState();
    }

    /**
     * Hides the report link and vote panel once a rating has been recorded.
     */
    public void onRatedQuestion()
    {
        reportQuestionText.setVisibility(View.INVISIBLE);
        voteContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The countdown runs only for an unanswered question; an answered one stays on the vote
        // panel.
        if (!gameStatusManager.isQuestionAnswered())
        {
            startTimer();
        }

        gameStatusManager.preloadQuestionImages();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        gameStatusManager.restoreState();
    }

    /**
     * Replaces currentQuestion with the next one from gameStatusManager.skipQuestion(), marks it
     * in progress with question time 0, reloads it, then shows the answers without first hiding
     * the container (isNewQuestion false) and restarts the timer.
     */
    protected void swapQuestion()
    {
        currentQuestion = gameStatusManager.skipQuestion();
        gameStatusManager.setQuestionStatus(QuestionProgressStatus.IN_PROGRESS);
        gameStatusManager.setTimeOfQuestion(0);

        if (!loadQuestion())
        {
            return;
        }

        showAnswers(false);
        startTimer();
    }

    /**
     * Any running timer is cancelled first so two never tick together. setShareEnabled(false)
     * hides the share item and shows the timer text; the progress bar maximum is the total time
     * and the timer ticks every 50 ms.
     */
    protected void startTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        gameStatusManager.startedCountTime();

        int time = gameStatusManager.getTimeOfQuestion();

        timerProgressBar.setMax(gameStatusManager.getTotalTime());
        timerProgressBar.setVisibility(View.VISIBLE);

        setShareEnabled(false);
        setProgressBarValues(time);
        countDownTimer = new QuestionCountDownTimer(time, 50, gameStatusManager.getTotalTime());
        countDownTimer.start();
    }

    /**
     * Animates all five vote panel views in, whether or not each is currently shown.
     */
    protected void animateVoteButtonsIn()
    {
        int[] buttonIds = {
                R.id.question_avatars_container,
                R.id.vote_negative_button_container,
                R.id.vote_positive_button_container,
                R.id.button_continue,
                R.id.report_question_textview
        };

        for (int i = 0; i < buttonIds.length; i++)
        {
            View v = rootView.findViewById(buttonIds[i]);
            Animation anim = CanalesAnimations.getVoteButtonAnimationIn();
            v.startAnimation(anim);
        }
    }

    /**
     * Only views that are shown are animated out: the avatars only when there is an author, the
     * report link only when visible. Each HideLastCardListener receives its index and the total,
     * e.g. three mandatory views plus both optional ones give indexes 0 to 4 with a total of 5.
     */
    protected void animateVoteButtonsOut()
    {
        List<Integer> buttonIds = new ArrayList<>();

        if (currentQuestion.getAuthor() != null)
        {
            buttonIds.add(R.id.question_avatars_container);
        }

        buttonIds.add(R.id.vote_negative_button_container);
        buttonIds.add(R.id.vote_positive_button_container);
        buttonIds.add(R.id.button_continue);

        if (reportQuestionText.getVisibility() == View.VISIBLE)
        {
            buttonIds.add(R.id.report_question_textview);
        }

        int total = buttonIds.size();
        for (int i = 0; i < buttonIds.size(); i++)
        {
            View v = rootView.findViewById(buttonIds.get(i));
            Animation anim = CanalesAnimations.getVoteButtonAnimationOut();
            anim.setAnimationListener(new HideLastCardListener(this, i, total));
            v.startAnimation(anim);
        }
    }

    /**
     * Seconds are rounded up, so 4,050 ms shows 5'' and 4,000 ms shows 4''. Progress is elapsed
     * time: with a total of 30,000 and 12,300 left the bar shows 17,700. The rounded seconds are
     * stored as the question time.
     */
    public void setProgressBarValues(long timeLeft)
    {
        int sec = (int) Math.ceil((double) timeLeft / 1000);
        timerText.setText(String.valueOf(sec) + "''");
        timerProgressBar.setProgress(gameStatusManager.getTotalTime() - (int) timeLeft);
        gameStatusManager.setTimeOfQuestion(sec);
    }

    /**
     * Called by the power-up strategies through QuestionPowerUpFragment; the button offers a
     * purchase.
     */
    @Override
    public void showBombPowerUpPurchaseOption()
    {
        bombButton.showPurchaseOption();
    }

    @Override
    public void showDoubleChancePowerUpPurchaseOption()
    {
        doubleChanceButton.showPurchaseOption();
    }

    @Override
    public void showExtraTimePowerUpPurchaseOption()
    {
        extraTimeButton.showPurchaseOption();
    }

    /**
     * One-shot prompt: buyPowerUp sets the flag when coins fall short, and it is cleared right
     * after the host is told.
     */
    public void showNotEnoughCoins()
    {
        if (gameStatusManager.getShowNowtEnoughCoins())
        {
            callbacks.onShowNotEnoughCoins();
            gameStatusManager.setShowNowtEnoughCoins(false);
        }
    }

    @Override
    public void showSwapQuestionPowerUpPurchaseOption()
    {
        swapQuestionButton.showPurchaseOption();
    }

    protected void cancelTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }

        countDownTimer = null;
    }

    /**
     * Stores a negative vote as the previous vote, then closes the vote the same way as the
     * continue button.
     */
    protected void voteNegative()
    {
        setVoteButtonsClickable(false);
        gameStatusManager.setVotePrevious(Vote.NEGATIVE);
        finishVote();
    }

    /**
     * Called by the power-up strategies; sets the count and switches the button to its consume
     * display.
     */
    @Override
    public void updateBombPowerUpQuantity(int amount)
    {
        bombButton.setQuantity(amount);
        bombButton.showConsumeOption();
    }

    public void updateCoinsTextView()
    {
        coinsText.setText(String.valueOf(gameDataSource.getCoins()));
    }

    @Override
    public void updateDoubleChancePowerUpQuantity(int amount)
    {
        doubleChanceButton.setQuantity(amount);
        doubleChanceButton.showConsumeOption();
    }

    @Override
    public void updateExtraTimePowerUpQuantity(int amount)
    {
        extraTimeButton.setQuantity(amount);
        extraTimeButton.showConsumeOption();
    }

    public void updatePurchasedCoins(int purchasedCoins)
    {
        this.purchasedCoins = purchasedCoins;
    }

    @Override
    public void updateSwapQuestionPowerUpQuantity(int amount)
    {
        swapQuestionButton.setQuantity(amount);
        swapQuestionButton.showConsumeOption();
    }

    /**
     * Stores a positive vote as the previous vote, then closes the vote.
     */
    protected void votePositive()
    {
        setVoteButtonsClickable(false);
        gameStatusManager.setVotePrevious(Vote.POSITIVE);
        finishVote();
    }

    /**
     * True when, after this turn, it is not the user's turn and the result is LOST.
     */
    private boolean isOpponentTurnLost(GameDto gameDto)
    {
        return !gameDto.isMyTurn() && gameStatusManager.getGameResult() == GameResult.LOST;
    }

    /**
     * A new question hides its container first; a swapped question keeps it visible. Each answer
     * button plays its show-in animation with a LastSlideListener that receives the button index
     * and the flag.
     */
    private void showAnswers(boolean isNewQuestion)
    {
        if (isNewQuestion)
        {
            questionContainer.setVisibility(View.INVISIBLE);
        }

        answerSwitcher.setDisplayedChild(0);
        questionView.removeQuestionImage();
        questionLayer.startAnimation(CanalesAnimations.getAppearFromTopAnimation());

        for (int i = 0; i < answerButtons.length; i++)
        {
            answerButtons[i].startShowInAnimation(new LastSlideListener(this, i, isNewQuestion));
        }
    }

    private void trackCrownWon(GameDto gameDto)
    {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.GAMEPLAY_CROWN_WON,
                new GamePlayCrownWonAttributes(gameDto.getUser().getCrowns(),
                        gameStatusManager.getRemainingBoxes())
                        .getAttributes());
    }

    /**
     * At the end of a gameplay: once the answer request has finished, the last rating is sent and
     * the panel animates out (answered question) or the game finishes. If the request is still
     * pending with no error recorded (negative value), a loading dialog waits; otherwise the
     * answers are sent again with the vote. Mid-gameplay, question time is reset except in
     * TIME_IS_GOLD, and the panel animates out.
     */
    protected void finishVote()
    {
        gameStatusManager.setVoteFinished(true);

        if (gameStatusManager.isFinishGamePlay())
        {
            if (gameStatusManager.getAnswerRequestFinished())
            {
                sendLastAnswerRating();

                if (gameStatusManager.isQuestionAnswered())
                {
                    animateVoteButtonsOut();
                }
                else
                {
                    finishGame();
                }
            }
            else if ((gameStatusManager.getVoteRequestException() < 0) && voteRequested)
            {
                showLoadingDialog();
            }
            else
            {
                requestVote(true);
            }
        }
        else
        {
            if (gameStatusManager.getGameModeType() != GameModeType.TIME_IS_GOLD)
            {
                gameStatusManager.resetTimeQuestion();
            }

            animateVoteButtonsOut();
        }
    }

    @Override
    public Callbacks getDummyCallbacks()
    {
        return new EmptyCallbacks(this);
    }

    /**
     * Uses the question's own link when it has additional info, else the channel promo link;
     * requires a non-null channel for the name.
     */
    protected void openAdditionalInfo()
    {
        String link = currentQuestion.hasAdditionalInfo() ? currentQuestion.getAdditionalInfoLink() : channel.getLocalization().getPromoLink();
        String channelName = channel.getLocalization().getName();
        openWebView(link, channelName);
    }

    /**
     * The interactors are created here; gameDto is unwrapped only when it has not been set
     * already.
     */
    protected void initInteractors()
    {
        getCampaignInteractor = getCampaignInteractorFactory.createGetCampaignInteractor();
        getPowerUpsInventoryInteractor = powerUpInteractorFactory.createGetPowerUpsInventoryInteractor();
        consumePowerUpInteractor = powerUpInteractorFactory.createConsumePowerUpInteractor();

        questionValues = (QuestionValuesDto) Parcels.unwrap(mParcelableQuestionValues);

        if (gameDto == null)
        {
            gameDto = (GameDto) Parcels.unwrap(mParcelableGameDto);
        }

        wasInGamePlay = gameStatusManager.isInGamePlay();
    }

    /**
     * A missing author or translator hides only its own row as INVISIBLE, keeping its space; the
     * whole credits block is GONE only when both are missing.
     */
    protected void loadCredits()
    {
        loadUserInfo(currentQuestion.getAuthor(), authorContainer, authorAvatar, authorNameContainer, getString(R.string.suggested_by), authorNameText);
        loadUserInfo(currentQuestion.getTranslator(), translatorContainer, translatorAvatar, translatorNameContainer, getString(R.string.translated_by), translatorNameText);

        int visibility = currentQuestion.getAuthor() == null && currentQuestion.getTranslator() == null
                ? View.GONE
                : View.VISIBLE;

        creditsContainer.setVisibility(visibility);
    }

    /**
     * Power-up container i is hidden when button i+1 is not enabled, pairing the three containers
     * with bomb, double chance and swap; the extra time button has no container check here.
     * Example: swap not enabled hides the third container.
     */
    protected void setupAnswerButtons()
    {
        answerButtons = new AnswerButton[4];

        powerUpButtons = new PowerUpButton[]{extraTimeButton, bombButton, doubleChanceButton, swapQuestionButton};
        View[] powerUpContainers = new View[]{firstPowerUpContainer, secondPowerUpContainer, thirdPowerUpContainer};

        for (int i = 0; i < powerUpButtons.length - 1; i++)
        {
            if (!powerUpButtons[i + 1].isEnabledPowerUp())
            {
                powerUpContainers[i].setVisibility(View.GONE);
            }
        }

        setupPowerUps();

        // The list is rebuilt from scratch so repeated calls do not add buttons twice. A weight-1
        // spacer goes before each button and one after the last, so four buttons get five spacers
        // and even gaps.
        answersContainer.removeAllViews();

        for (int i = 0; i < answerButtons.length; i++)
        {
            AnswerButton answerButton = AnswerButton_.build(getApplicationContext());

            View space = new View(getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            answersContainer.addView(space);
            answersContainer.addView(answerButton);

            answerButtons[i] = answerButton;
        }

        View space = new View(getContext());
        space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        answersContainer.addView(space);

        updateCoinsTextView();
    }

    /**
     * Unchecked cast of the map entry to a strategy for this fragment type.
     */
    private PowerUpViewSetterStrategy<QuestionPowerUpFragment> getPowerUpStrategy(int id)
    {
        return (PowerUpViewSetterStrategy) powerUpStrategyMap.get(id);
    }

    /**
     * A tap on a view that is not clickable is ignored; otherwise the inventory consume call runs
     * and PowerUpConsumeListener handles its outcome.
     */
    void onSwapClicked(View vote)
    {
        if (!vote.isClickable())
        {
            return;
        }

        usePowerUp(PowerUp.SWAP_QUESTION);
    }

    private void disableAllPowerUps(boolean waitForConfirmation)
    {
        for (PowerUpButton powerUpButton : powerUpButtons)
        {
            powerUpButton.disablePowerUp(true);
        }
    }

    /**
     * Picks the three-crowns-limit motive when the first-turn limit is reached.
     */
    private GamePlayTurnPlayedAttributes.Motive getMotive(GameDto gameDto)
    {
        return gameDto.isFirstTurnLimitReached() ? GamePlayTurnPlayedAttributes.Motive.THREE_CROWNS_LIMIT : GamePlayTurnPlayedAttributes.Motive.NON_THREE_CROWNS_LIMIT;
    }

    void onExtraTimeClicked(View vote)
    {
        if (!vote.isClickable())
        {
            return;
        }

        usePowerUp(PowerUp.EXTRA_TIME);
    }

    /**
     * A recorded vote error (zero or more) goes to handleVoteError. Otherwise modes are reset and
     * the tile result is built from mode, result and gameDto, with purchased coins added to
     * gameDto when it exists.
     */
    protected void finishGame()
    {
        if (gameStatusManager.getVoteRequestException() >= 0)
        {
            handleVoteError();
        }
        else
        {
            gameStatusManager.resetModes();
            GameTileResultDto gameTileResult = new GameTileResultDto();
            gameTileResult.setGameMode(gameStatusManager.getGameModeType());
            gameTileResult.setGameResult(gameStatusManager.getGameResult());
            Optional.ofNullable(gameDto).ifPresent(game -> {
                game.addPurchasedCoins(purchasedCoins);
            });
            gameTileResult.setGameDto(gameDto);
            callbacks.onFinishedGameplay(gameTileResult);
        }
    }

    /**
     * Box played and turn played are always tracked, with conditions inside trackTurnPlayed; crown
     * won is tracked only for a crown-winning game.
     */
    final void onTurnFinished(GameDto gameDto)
    {
        trackBoxPlayed(gameDto);

        if (isWinningCrownGame())
        {
            trackCrownWon(gameDto);
        }

        trackTurnPlayed(gameDto);
    }

    void onBoxClicked(View v)
    {
        if (!v.isClickable())
        {
            return;
        }

        usePowerUp(PowerUp.DOUBLE_CHANCE);
    }

    /**
     * Spends coins only when the balance covers the cost: with 50 coins and a cost of 30, 20
     * remain and the power-up applies; with 20 coins the shortfall flag is set for
     * showNotEnoughCoins and a toast appears.
     */
    void buyPowerUp(final PowerUp powerUp)
    {
        int powerUpCost = powerUp.getCost();

        if (gameDataSource.getCoins() >= powerUpCost)
        {
            gameDataSource.spendCoins(powerUpCost);
            trackPowerUpPurchase(powerUp.toString(), 1, powerUpCost, MonetizationPowerUp.Referal.INGAME);
            applyPowerUp(powerUp);
            updateCoinsTextView();
        }
        else
        {
            gameStatusManager.setShowNowtEnoughCoins(true);
            Utils.showLongToast(getActivity(), getString(R.string.not_enough_coins));
        }
    }

    /**
     * Positive codes reset modes and report error type 1 or 2 with the code; 7048 also drops the
     * channel from recent searches and marks the dashboard for update, and 7009 marks the
     * dashboard too. Codes outside the listed ones report nothing but still get a toast and the
     * exit animation. A non-positive code only shows the unknown error toast. The loading dialog
     * is dismissed in every case.
     */
    protected void handleVoteError()
    {
        int voteRequestException = gameStatusManager.getVoteRequestException();
        if (voteRequestException > 0)
        {
            switch (voteRequestException)
            {
                case 401:
                case 4100:
                case 7002:
                case 7008:
                    gameStatusManager.resetModes();
                    callbacks.onGameError(2, voteRequestException);
                    break;
                case 402:
                case 7007:
                case 7011:
                case 7022:
                case 7044:
                    gameStatusManager.resetModes();
                    callbacks.onGameError(1, voteRequestException);
                    break;
                case 7048:
                    recentChannelsManager.removeSearch(channel);
                    gameStatusManager.resetModes();
                    gameDataSource.setUpdateDashboard();
                    callbacks.onGameError(2, voteRequestException);
                    break;
                case 7009:
                    gameStatusManager.resetModes();
                    gameDataSource.setUpdateDashboard();
                    callbacks.onGameError(1, voteRequestException);
                    break;
                default:
                    break;
            }
            // Toast choice: a used power-up takes precedence, then the channel message for 7048,
            // and no toast at all for 7044 or 7009.
            if (gameStatusManager.usedPowerUp())
            {
                Utils.showLongToast(getApplicationContext(), R.string.error_refresh_game_no_coins);
            }
            else if (voteRequestException == 7048)
            {
                Utils.showLongToast(getApplicationContext(),
                        R.string.error_channel_unavailable);
            }
            else if (voteRequestException != 7044 &&
                    voteRequestException != 7009)
            {
                Utils.showLongToast(getApplicationContext(), R.string.error_refresh_game);
            }

            animateVoteButtonsOut();

            // Cleared so a later finishGame does not route back into this error path.
            gameStatusManager.setVoteRequestException(null);
        }
        else
        {
            Utils.showLongToast(getActivity(), R.string.unknown_error);
        }

        dismissLoadingDialog();
    }

    @NonNull
    private Consumer<PowerUpViewSetterStrategy<QuestionPowerUpFragment>> createStrategyAction(ConsumablePowerUp pu)
    {
        return strategy -> strategy.execute(QuestionFragment.this, pu);
    }

    /**
     * Correct: lock, mark the correct button, show CORRECT. Wrong with double chance: the chance
     * is consumed, only the tapped button is marked and TRY_AGAIN shows without locking, so the
     * timer keeps running and another tap is accepted. Wrong otherwise: lock, mark both buttons,
     * show INCORRECT.
     */
    protected void checkAnswer(int answer)
    {
        if (answer == currentQuestion.getCorrectAnswer())
        {
            gameStatusManager.setChosenAnswer(answer);
            lockAnswers();
            answerButtons[currentQuestion.getCorrectAnswer()].switchToCorrectAnswer();
            showResult(QuestionProgressStatus.CORRECT);
        }
        else
        {
            if (gameStatusManager.hasDoubleChance())
            {
                gameStatusManager.setHasDoubleChance(false);
                showResultAnimated(QuestionProgressStatus.TRY_AGAIN, false);
                answerButtons[answer].switchToIncorrectAnswer();
            }
            else
            {
                gameStatusManager.setChosenAnswer(answer);
                lockAnswers();
                answerButtons[currentQuestion.getCorrectAnswer()].switchToCorrectAnswer();
                answerButtons[answer].switchToIncorrectAnswer();
                showResult(QuestionProgressStatus.INCORRECT);
            }
        }
    }

    /**
     * Tracked only when the opponent's turn was lost or the first-turn limit was reached.
     */
    private void trackTurnPlayed(GameDto gameDto)
    {
        if (isOpponentTurnLost(gameDto) || gameDto.isFirstTurnLimitReached())
        {
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                    KingdomsUserInfoKeys.GAMEPLAY_TURN_PLAYED,
                    new GamePlayTurnPlayedAttributes(getMotive(gameDto), gameStatusManager.getGameModeType()).getAttributes());
        }
    }

    /**
     * The name container and avatar are hidden from accessibility so the container's combined
     * description, the label, a space and the name, is read once. A null user hides the container
     * as INVISIBLE.
     */
    private void loadUserInfo(UserDTO user, View container, AvatarView imageView, LinearLayout nameContainer, String label, TextView textView)
    {
        if (user == null)
        {
            container.setVisibility(View.INVISIBLE);
        }
        else
        {
            container.setVisibility(View.VISIBLE);

            ViewCompat.setImportantForAccessibility(nameContainer, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            ViewCompat.setImportantForAccessibility(imageView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

            imageView.displayIconImage(user);

            // A tap on the avatar photo opens the zoom view for that user.
            View photoContainer = imageView.findViewById(R.id.tile_image_icon);
            ZoomPhotoClickListener zoomPhotoClickListener = new ZoomPhotoClickListener(this, user);
            photoContainer.setOnClickListener(zoomPhotoClickListener);

            final String authorName = user.getName();
            container.setContentDescription(label + " " + authorName);
            textView.setText(authorName);
        }
    }

    private void tagPowerUpUsed(PowerUp powerUp)
    {
        analyticsLogger.tagEvent(new PuQuestionUsedEvent(powerUp.name(), gameStatusManager.getGameModeType().name(), gameStatusManager.getCrowns()));
    }

    /**
     * Toggles the four vote panel controls together; vote handlers disable them before acting, and
     * requestVote enables them again when sending cannot start.
     */
    void setVoteButtonsClickable(boolean clickable)
    {
        avatarsContainer.setClickable(clickable);
        votePositiveContainer.setClickable(clickable);
        voteNegativeContainer.setClickable(clickable);
        continueButton.setClickable(clickable);
    }

    /**
     * Skipping only happens for an unanswered image question that is not ready, and only when the
     * gameplay was not already running at init or a round just finished. Example: resuming from
     * init keeps such a question, while nextQuestion skips it. The loop ends at a text question, a
     * ready image question, or null.
     */
    private void loadCurrentQuestion(boolean finishedRound)
    {
        currentQuestion = gameStatusManager.getCurrentQuestion();

        if (!gameStatusManager.isQuestionAnswered())
        {
            if (!wasInGamePlay || finishedRound || (currentQuestion != null && !currentQuestion.isImageQuestion()))
            {
                // Skip image questions whose image is not available yet
                while (currentQuestion != null &&
                        (currentQuestion.isImageQuestion() && (TextUtils.isEmpty(currentQuestion.getBaseUrl()) || !currentQuestion.getImage().isLoaded())))
                {
                    currentQuestion = gameStatusManager.skipImageQuestion();
                }
            }
        }
    }

    private void trackBoxPlayed(GameDto gameDto)
    {
        BoxPlayedEvent boxPlayedEvent = new BoxPlayedEvent();
        boxPlayedEvent.setResult(gameStatusManager.getGameResult() == GameResult.WIN ? BoxPlayedEvent.ResultEvent.SUCCESS : BoxPlayedEvent.ResultEvent.FAILED);
        boxPlayedEvent.setBoxType(gameStatusManager.getGameModeType().name());
        boxPlayedEvent.setCorrectAnswers(gameDto.getInformationForPlayerDto().getCorrect_answers());
        boxPlayedEvent.setRoundNumber(gameStatusManager.getRoundNumber());
        boxPlayedEvent.setCrownsWon(gameDto.getInformationForPlayerDto().getCrowns());

        analyticsLogger.tagEvent(boxPlayedEvent);
    }

    /**
     * A finished gameplay ends the game; otherwise the next question is picked with skipping
     * enabled, power-ups are reset for it, and it is loaded and started with a fresh timer.
     */
    protected void nextQuestion()
    {
        if (gameStatusManager.isFinishGamePlay())
        {
            finishGame();
        }
        else
        {
            loadCurrentQuestion(true);
            setupPowerUps();

            if (!loadQuestion())
            {
                return;
            }

            startQuestion();
            startTimer();
        }
    }

    private void showResult(QuestionProgressStatus questionStatus)
    {
        showResultAnimated(questionStatus, true);
    }

    /**
     * Power-ups are disabled for every status. TRY_AGAIN leaves the question open; any other
     * status marks it finished and, when that ends the gameplay, the result is determined and
     * answers are sent without a vote.
     */
    private void showResultAnimated(QuestionProgressStatus questionStatus, boolean animate)
    {
        boolean closeQuestion = true;

        disableAllPowerUps(true);
        gameStatusManager.setQuestionStatus(questionStatus);

        resultText.setOutline(
                (int) Utils.dipsToPixels(getApplicationContext(), 5),
                ContextCompat.getColor(getContext(), R.color.white)
        );
        resultText.setShadowLayer(1, 2, 4, ContextCompat.getColor(getContext(), R.color.gray));
        resultText.setVisibility(View.VISIBLE);

        switch (questionStatus)
        {
            case CORRECT:
                soundManager.play(R.raw.sfx_correct);
                resultText.setText(" " + getString(R.string.correct) + " ");
                resultText.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                break;
            case TIMES_UP:
                soundManager.play(R.raw.sfx_times_up);
                resultText.setText(" " + getString(R.string.time_up) + " ");
                resultText.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
                break;
            case TRY_AGAIN:
                soundManager.play(R.raw.sfx_incorrect);
                resultText.setText(" " + getString(R.string.try_again) + " ");
                resultText.setTextColor(ContextCompat.getColor(getContext(), R.color.salmonDark));
                closeQuestion = false;
                break;
            default:
                soundManager.play(R.raw.sfx_incorrect);
                resultText.setTextColor(ContextCompat.getColor(getContext(), R.color.salmonDark));
                resultText.setText(" " + getString(R.string.incorrect) + " ");
                break;
        }

        // SlideOutAnimationListener is attached only when animate is true; the TRY_AGAIN path
        // passes false, so the question does not slide out.
        Animation anim = CanalesAnimations.getQuestionResultAnimation();

        if (animate)
        {
            anim.setAnimationListener(new SlideOutAnimationListener(this));
        }

        // For INCORRECT the screen-reader message is the result text, then ". ", then the correct
        // answer text.
        String accessibilityMessage = resultText.getText().toString();

        if (questionStatus == QuestionProgressStatus.INCORRECT && currentQuestion != null)
        {
            accessibilityMessage += ". "
                    + currentQuestion.getAnswers().get(currentQuestion.getCorrectAnswer());
        }

        announceForAccessibility(accessibilityMessage, resultText);
        resultText.startAnimation(anim);

        if (closeQuestion)
        {
            gameStatusManager.finishedCurrentQuestion();

            if (gameStatusManager.isFinishGamePlay())
            {
                gameStatusManager.determineResultGame();
                requestVote(false);
            }
        }
    }

    /**
     * Starts at 9, subtracts each played tile, then one more for the tile being played. Example: 3
     * played tiles give 9 - 3 - 1 = 5; with no board data the result is 8.
     */
    private int countRemainingBoxes(GameDto gameDto)
    {
        int remainingBoxes = 9;

        if (gameDto != null && gameDto.getBoard() != null && gameDto.getBoard().getTiles() != null)
        {
            List<GameTileDto> tiles = gameDto.getBoard().getTiles();
            for (GameTileDto tile : tiles)
            {
                if (tile.isPlayed())
                {
                    remainingBoxes--;
                }
            }
        }

        remainingBoxes--;

        return remainingBoxes;
    }

    /**
     * Like refreshPowerUpQuantities, but updates only the first inventory item whose id matches
     * the given power-up.
     */
    void refreshPowerUpQuantity(PowerUp powerUp)
    {
        getPowerUpsInventoryInteractor.execute(result ->
        {
            result.filter(matchPowerUp(powerUp)).findFirst().ifPresent(this::updatePowerUpViewQuantities);
        });
    }

    /**
     * The power-up name is sent to the consume interactor; PowerUpConsumeListener handles its
     * result.
     */
    private void usePowerUp(final PowerUp powerUp)
    {
        consumePowerUpInteractor.execute(powerUp.toString(), new PowerUpConsumeListener(this, powerUp));
    }

    /**
     * Timer text and share item are exclusive: enabling sharing hides the timer text, and
     * disabling it shows the text again.
     */
    private void setShareEnabled(boolean visible)
    {
        shareEnabled = visible;

        timerText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        invalidateOptionsMenu();
    }

    /**
     * Reports the match result as WON together with the round, the user's crowns, the game type
     * and the random-opponent flag.
     */
    final void trackGameFinish(QuestionFragment context, GameDto gameDto)
    {
        UserInfoAnalytics.trackCustomEvent(context.getContext(),
                KingdomsUserInfoKeys.GAMEPLAY_GAME_FINISH,
                new GamePlayGameFinishAttribute(gameDto.getRound(), GamePlayGameFinishAttribute.MatchResult.WON,
                        gameDto.getUser().getCrowns(), gameDto.getGameType(),
                        gameDto.isRandomOpponent()).getAttributes());
    }

    @NonNull
    private Predicate<ConsumablePowerUp> matchPowerUp(PowerUp powerUp)
    {
        return pu -> pu.getId() == powerUp.getId();
    }

    void onBombClicked(View v)
    {
        if (!v.isClickable())
        {
            return;
        }

        usePowerUp(PowerUp.BOMB);
    }

    /**
     * Runs a CompanionRewardChecker over the activity content view with the current game and both
     * interactor factories.
     */
    private void checkCompanionRewards(ViewGroup content)
    {
        new CompanionRewardChecker(content, gameDto, companionsInteractorFactory, getCampaignInteractorFactory).execute();
    }

    private void openWebView(String link, String channelName)
    {
        Crashlytics.setString("activity", this.getClass().getName() + " openWebView");
        String url = link.contains("http://") || link.contains("https://") ? link : "http://" + link;
        Intent intent = WebActivity.getIntent(getApplicationContext(), url, channelName);
        startActivity(intent);
    }

    /**
     * When the task cannot start, the vote buttons are enabled again and a connection error is
     * recorded. On start, the request is marked pending; without a vote the vote-finished flag is
     * cleared, and with a vote a loading dialog is shown.
     */
    protected void requestVote(boolean vote)
    {
        errorManagedTask = new SendAnswerTask(this, vote);
        if (errorManagedTask.execute(this))
        {
            voteRequested = true;
            gameStatusManager.setVoteRequestFinished(false);
            if (!vote)
            {
                gameStatusManager.setVoteFinished(false);
            }
            else
            {
                showLoadingDialog();
            }
        }
        else
        {
            setVoteButtonsClickable(true);
            gameStatusManager.errorConnection();
        }
    }

    protected void sendRating(QuestionRatingDto questionRatingDto)
    {
        new RateQuestionTask(this, questionRatingDto).execute(this);
    }

    private void trackPowerUpPurchase(String powerUpName, int amount, int cost, MonetizationPowerUp.Referal referal)
    {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.MONETIZATION_BUY_PU,
                new MonetizationPowerUp(powerUpName, amount, cost, referal).getAttributes());
    }

    /**
     * The power-up is recorded first, so usedPowerUp is already true for later calls such as
     * slideInQuestion and onTick. Bomb hides two wrong answers, double chance grants one retry in
     * checkAnswer, extra time restarts the countdown through startTimer, and swap loads another
     * question.
     */
    void applyPowerUp(PowerUp powerUp)
    {
        gameStatusManager.setPowerUpUsed(powerUp);
        disableAllPowerUps(true);
        trackPowerUpConsumption(powerUp);
        tagPowerUpUsed(powerUp);

        switch (powerUp)
        {
            case BOMB:
                soundManager.play(R.raw.sfx_powerup_bomb);
                bombTwoWrongAnswers();
                break;
            case DOUBLE_CHANCE:
                soundManager.play(R.raw.sfx_powerup_doublechance);
                doubleChanceButton.startRotateAnimation();
                gameStatusManager.setHasDoubleChance(true);
                break;
            case EXTRA_TIME:
                soundManager.play(R.raw.sfx_powerup_extratime);
                startTimer();
                break;
            case SWAP_QUESTION:
                soundManager.play(R.raw.sfx_powerup_skip);
                swapQuestion();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when accessibility is off. Before Jelly Bean the event is sent as a focus
     * event, since TYPE_ANNOUNCEMENT is only available from API 16; the source view is set through
     * AccessibilityRecordCompat.
     */
    private void announceForAccessibility(CharSequence text, View source)
    {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (!accessibilityManager.isEnabled())
        {
            return;
        }

        int eventType = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                ? AccessibilityEvent.TYPE_VIEW_FOCUSED
                : AccessibilityEvent.TYPE_ANNOUNCEMENT;

        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.getText().add(text);
        event.setEnabled(source.isEnabled());
        event.setClassName(getClass().getName());
        event.setPackageName(getActivity().getPackageName());
        AccessibilityRecordCompat record = new AccessibilityRecordCompat(event);
        record.setSource(source);

        accessibilityManager.sendAccessibilityEvent(event);
    }

    /**
     * Empty implementations of all three callbacks, so a subclass overrides only the ones it
     * needs.
     */
    abstract class EmptyAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationStart(Animation animation)
        {

        }
    }

    /*
      Ticks every 50 ms to update the progress bar and the seconds counter.
    */
    private class QuestionCountDownTimer extends CountDownTimer
    {
        /**
         * Last whole second seen by onTick, seeded from totalTime.
         */
        private int lastSecond;

        public QuestionCountDownTimer(long millisInFuture, long countDownInterval, int totalTime)
        {
            super(millisInFuture, countDownInterval);
            lastSecond = totalTime;
        }

        /**
         * Forces the display to zero, locks the answers and shows TIMES_UP, which closes the
         * question like a wrong answer.
         */
        @Override
        public void onFinish()
        {
            setProgressBarValues(0);
            lockAnswers();
            soundManager.play(R.raw.sfx_times_up);
            showResult(QuestionProgressStatus.TIMES_UP);
        }

        /**
         * Cues fire only when the rounded-up second changes, so the 50 ms ticks trigger at most
         * one cue per second. At 10 seconds or less the countdown sound and timer bounce play, and
         * extra time bounces if no power-up was used. Above 10, on multiples of 5 such as 15 or
         * 20, each power-up button bounces in turn, posted 0, 300, 600 and 900 ms apart. The
         * progress bar updates on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished)
        {
            int secondsLeft = (int) Math.ceil((double) millisUntilFinished / 1000);

            if (lastSecond != secondsLeft)
            {
                lastSecond = secondsLeft;
                if (lastSecond <= 10)
                {
                    soundManager.play(R.raw.sfx_countdown);
                    timerText.startAnimation(CanalesAnimations.getBounceAnimation());

                    if (!gameStatusManager.usedPowerUp())
                    {
                        extraTimeButton.startBounceAnimation();
                    }
                }
                else if (lastSecond % 5 == 0 && !gameStatusManager.usedPowerUp())
                {
                    for (int i = 0; i < powerUpButtons.length; i++)
                    {
                        handler.postDelayed(new PowerUpBounceTask(QuestionFragment.this, i), i * 300);
                    }
                }
            }

            setProgressBarValues(millisUntilFinished);
        }
    }

}
