/*
 * Runs one challenge question screen, turning view events into game-status updates and view calls.
 * onViewLoaded relies on the interactors that afterInject builds, and it fills the screen in
 * order: timer, header, coins, answer views, question, answers and power-up counts. A correct
 * answer advances the stage. A wrong answer sets TRY_AGAIN or LOST unless double chance is active,
 * and a timeout always does. Once the answers animate out, showVote opens the vote stage, where a
 * vote or continue submits any recorded answer and clears the stage. Power-ups come from inventory
 * or else from coins, and their effects run through PowerUpActionStrategyMap.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.ShareQuestionsEvent;
import com.drabenex.kingdoms.domain.dependencyinjection.ChallengeInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.CoinsInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.GameStatusInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.PowerUpInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.AnswerQuestionInteractor;
import com.drabenex.kingdoms.domain.interactors.ChallengeInformationInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCoinsInteractor;
import com.drabenex.kingdoms.domain.interactors.GetGameStatusInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpInteractor;
import com.drabenex.kingdoms.domain.interactors.powerups.GetPowerUpsInventoryInteractor;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.ChallengeGameStatus;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.drabenex.kingdoms.sharing.QuestionShareView;
import com.drabenex.kingdoms.sharing.ShareManager;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.ui.debug.DebugInfo;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.useranalytics.UserInfoAnalytics;

import com.annimon.stream.Optional;

import java.util.Locale;

public class ChallengeQuestionPresenter implements ChallengeQuestionMVP.Presenter, AnswerButton.OnAnswerClickListener {

    AnalyticsLogger analyticsLogger;
    /**
     * Null until onViewLoaded assigns it; methods that touch the screen dereference it without a
     * check, so they must not run before then.
     */
    protected ChallengeQuestionMVP.View view;
    /**
     * Protected like view because the strategies in PowerUpActionStrategyMap read both directly
     * off the presenter.
     */
    protected GetGameStatusInteractor gameStatusInteractor;
    private AnswerQuestionInteractor answerQuestionInteractor;
    private GetCoinsInteractor coinsInteractor;
    private GetPowerUpsInventoryInteractor powerUpsInventoryInteractor;
    private ChallengeInformationInteractor challengeInformationInteractor;
    private ConsumePowerUpInteractor consumePowerUpInteractor;

    /**
     * The four factories, debugInfo, the strategy map and shareManager are filled in by
     * ChallengeQuestionPresenter_ before afterInject runs.
     */
    protected ChallengeInteractorFactory challengeInteractorFactory;

    protected GameStatusInteractorFactory gameStatusInteractorFactory;

    protected CoinsInteractorFactory coinsInteractorFactory;

    protected PowerUpInteractorFactory powerUpInteractorFactory;

    protected DebugInfo debugInfo;

    protected PowerUpActionStrategyMap powerUpActionStrategyMap;

    protected ShareManager shareManager;

    /**
     * Builds the interactors from the injected factories. It must run after those fields are set
     * and before any other method, since the other methods read the interactor fields.
     * gameStatusInteractorFactory supplies both the status interactor and the one that submits
     * answers.
     */
    public void afterInject() {
        gameStatusInteractor = gameStatusInteractorFactory.createGetGameStatusInteractor();
        coinsInteractor = coinsInteractorFactory.createGetCoinsInteractor();
        challengeInformationInteractor = challengeInteractorFactory.createChallengeInformationInteractor();
        powerUpsInventoryInteractor = powerUpInteractorFactory.createGetPowerUpsInventoryInteractor();
        consumePowerUpInteractor = powerUpInteractorFactory.createConsumePowerUpInteractor();
        answerQuestionInteractor = gameStatusInteractorFactory.createAnswerQuestionInteractor();
    }

    @Override
    public void answerAnimationOutEnded() {
        showVote();
    }

    /**
     * Hands each answer to the view with its list position and this presenter as click listener;
     * isCorrectAnswer treats the clicked id as such a position. onViewLoaded creates the answer
     * views first, and the swap strategy reuses them.
     */
    protected void loadAnswers() {
        QuestionDTO question = gameStatusInteractor.getCurrentQuestion();
        for (int i = 0; i < question.getAnswers().size(); i++) {
            view.loadAnswerData(i, question.getAnswers().get(i), this);
        }
        view.animateAnswersIn();
    }

    protected void loadQuestion() {
        QuestionDTO question = gameStatusInteractor.getCurrentQuestion();
        // With the debug show-answers flag set, the correct answer is appended in parentheses, so
        // text "Q" with correct answer 2 becomes "Q (2)".
        String questionText = !shouldShowAnswers() ? question.getText() : String.format(Locale.getDefault(), "%s (%s)", question.getText(), question.getCorrectAnswer());
        view.loadQuestion(questionText);
        // Both branches matter because the swap strategy calls this method again, so the image
        // state is reset for each new question.
        BooleanClosure.execute(question.isImageQuestion(),
                () -> view.loadQuestionImage(question.getImage()),
                () -> view.hideQuestionImage()
        );
    }

    private boolean shouldShowAnswers() {
        return debugInfo.isShowAnswers();
    }

    public String getLanguage() {
        // Looks up the device language code in upper case, so "en" becomes "EN". When Language.get
        // returns null, an empty string is returned instead.
        Optional lang = Optional.ofNullable(Language.get(Locale.getDefault().getLanguage().toUpperCase(), true));
        if (lang.isPresent()) {
            return lang.get().toString();
        } else {
            return "";
        }
    }

    @Override
    public void onAnswerClick(final int answer) {
        // Buttons are disabled before anything else. The answer id is stored on the current stage
        // before the result is decided; finishCurrentQuestion submits an answer only if one is
        // stored.
        this.view.disableAnswerButtons();
        this.gameStatusInteractor.setCurrentStageAnswerId(answer);
        BooleanClosure.execute(isCorrectAnswer(answer)
                , () -> onCorrectAnswer(answer)
                , () -> handleWrongAnswer(answer));
    }

    @Override
    public void onContinueButtonClicked() {
        // Leaves no vote on the stage; any stored answer is still submitted by
        // finishCurrentQuestion.
        this.view.disableVoteButtons();
        finishCurrentQuestion();
    }

    @Override
    public void onPowerUpButtonPressed(PowerUp powerUp) {
        consumePowerUp(powerUp);
    }

    @Override
    public void onShareButtonPressed() {
        // The question is read when the button is pressed and captured by the listener. The
        // listener later receives the rendered image, shares it, tags an event with the question's
        // channel id and tracks a user event.
        QuestionDTO questionDTO = gameStatusInteractor.getCurrentQuestion();
        QuestionShareView.IShareQuestionListener shareListener = imageToShare -> {
            shareManager.share(imageToShare);
            analyticsLogger.tagEvent(new ShareQuestionsEvent(questionDTO.getChannel().getId()));
            UserInfoAnalytics.trackCustomEvent(imageToShare.getContext(), KingdomsUserInfoKeys.SOCIAL_SHARE_QUESTION);
        };
        view.openQuestionShareView(questionDTO, shareListener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time is narrowed to int milliseconds. The text and bar refresh on every tick,
        // and the warning logic runs only below the rules' warning time.
        int time = (int) millisUntilFinished;
        updateCountdown(time);
        if (isWarningTime(time)) {
            playWarning(time);
        }
    }

    @Override
    public void onTimeIsUp() {
        onTimesUp();
    }

    @Override
    public void onViewLoaded(ChallengeQuestionMVP.View view) {
        // The view is stored before any call below uses it, and createAnswerViews runs before
        // loadAnswers fills those views. Coins and power-up counts arrive later through interactor
        // callbacks.
        this.view = view;
        this.view.initializeCountdownTimer(this.getTotalTimeInMillis(), this.getCountdownInterval());
        updateHeader();
        refreshCoins();
        this.view.createAnswerViews();
        loadQuestion();
        loadAnswers();
        refreshPowerUpQuantities();
    }

    @Override
    public void onVoteButtonClicked(Vote vote) {
        // The vote is stored before finishCurrentQuestion, which clears the stage information at
        // its end.
        this.view.disableVoteButtons();
        this.gameStatusInteractor.setCurrentStageVote(vote);
        finishCurrentQuestion();
    }

    @Override
    public void reportQuestionTextViewClicked() {
        view.playReportQuestionSound();
        view.goToReportScreen(challengeInformationInteractor.getChannelInformation().getChannelDtoForReport(),
                gameStatusInteractor.getCurrentQuestion(), getLanguage());
    }

    public void setDoubleChanceActivated() {
        this.gameStatusInteractor.activateDoubleChance();
    }

    @Override
    public void showVote() {
        view.showShareButton();
        this.view.playSound(R.raw.sfx_question_out);
        this.view.startVoteAnimation();
        this.view.showReportQuestionButton();
        this.view.hidePowerUps();
        showQuestionAuthor();
        showAdditionalInfo();
    }

    private void updateWonStatus() {
        // Only the last stage marks the game WON. onCorrectAnswer calls this right after
        // advanceStage, so the check sees the advanced stage. With questionsNeeded 10, a current
        // stage of 10 sets WON, while 9 leaves the status unchanged.
        if (isLastStage()) {
            this.gameStatusInteractor.setCurrentGameStatus(ChallengeGameStatus.WON);
        }
    }

    private void finishCurrentQuestion() {
        // An answer is submitted only if one was stored, which the timeout path never does. Stage
        // information is cleared either way before the view finishes.
        if (this.gameStatusInteractor.hasAnswerForCurrentStage()) {
            this.answerQuestionInteractor.execute();
        }
        this.gameStatusInteractor.clearCurrentStageInformation();
        this.view.finishQuestion();
    }

    private String getLinkText() {
        // Question-specific link text is used when the question has additional info; otherwise the
        // channel's promo link text is used. getInfoText makes the same choice for the body text.
        QuestionDTO question = gameStatusInteractor.getCurrentQuestion();
        ChannelLocalizationDto locale = challengeInformationInteractor.getChannelInformation().getLocalization();
        return question.hasAdditionalInfo() ? question.getAdditionalInfoLinkText() : locale.getPromoLinkText();
    }

    private String getInfoText() {
        QuestionDTO question = gameStatusInteractor.getCurrentQuestion();
        ChannelLocalizationDto locale = challengeInformationInteractor.getChannelInformation().getLocalization();
        return question.hasAdditionalInfo() ? question.getAdditionalInfo() : locale.getPromoText();
    }

    @NonNull
    private ChallengeGameStatus getFailureStatus() {
        // A failure before the second chance is used gives TRY_AGAIN; once hasUsedSecondChance is
        // true, the result is LOST.
        return !gameStatusInteractor.hasUsedSecondChance() ? ChallengeGameStatus.TRY_AGAIN : ChallengeGameStatus.LOST;
    }

    private boolean isWarningTime(int time) {
        // This is a strict comparison in milliseconds: with a warning time of 5000, ticks at 4999
        // ms and below qualify but 5000 does not.
        return time < this.gameStatusInteractor.getGameRules().getWarningTime();
    }

    private void showAdditionalInfo() {
        String infoText = getInfoText();
        String linkText = getLinkText();
        // The section is shown first, then the text and the link are each shown or hidden on their
        // own, so either one can be absent.
        view.showAdditionalInformation();
        toggleAdditionalText(infoText);
        toggleAdditionalLink(linkText);
    }

    private void showNotEnoughCoins() {
        view.showNotEnoughCoinsToast();
    }

    private void showQuestionAuthor() {
        // Nothing is shown unless both author and translator are non-null.
        if (hasAuthorAndTranslator()) {
            view.showQuestionAuthorAndTranslatorView();
            QuestionDTO question = gameStatusInteractor.getCurrentQuestion();
            view.populateQuestionAuthorInformation(question.getAuthor());
            view.populateTranslatorInformation(question.getTranslator());
        }
    }

    private void onTimesUp() {
        // No answer id is stored on this path, so finishCurrentQuestion will not submit one.
        showResult(R.raw.sfx_times_up, QuestionProgressStatus.TIMES_UP);
        this.gameStatusInteractor.setCurrentGameStatus(getFailureStatus());
        this.view.animateAnswersOut(this::answerAnimationOutEnded);
    }

    private boolean hasAuthorAndTranslator() {
        QuestionDTO question = gameStatusInteractor.getCurrentQuestion();
        return question.getTranslator() != null && question.getAuthor() != null;
    }

    private boolean isExtraTimeUsed() {
        return this.gameStatusInteractor.hasUsedExtraTime();
    }

    private boolean isLastStage() {
        // Equality between the current stage and the questions needed is the only win condition.
        return this.gameStatusInteractor.getCurrentStage() == challengeInformationInteractor.getChallengeInformation().getQuestionsNeeded();
    }

    private void updateHeader() {
        ChannelInformation channelInformation = challengeInformationInteractor.getChannelInformation();
        this.view.updateHeaderImage(channelInformation);
        this.view.updateHeaderText(channelInformation);
    }

    private void refreshPowerUpQuantities() {
        powerUpsInventoryInteractor.execute(powerUps -> {
            powerUps.forEach(powerUp -> this.view.updatePowerUpViewQuantities(powerUp));
        });
    }

    private void refreshCoins() {
        coinsInteractor.execute(coins -> this.view.updateCoins(String.valueOf(coins)));
    }

    void updatePowerUpQuantity(final PowerUp powerUp) {
        // Only the power-up with the matching id is refreshed; if the inventory has no such entry,
        // nothing changes.
        powerUpsInventoryInteractor.execute(powerUps -> {
            powerUps.filter(
                    matchingPowerUp(powerUp)
            ).findFirst().ifPresent(
                    updatedPowerUp -> view.updatePowerUpViewQuantities(updatedPowerUp)
            );
        });
    }

    private void consumePowerUp(PowerUp powerUp) {
        // The power-up is recorded on the stage before it is consumed. PowerUpConsumeListener then
        // either applies it from inventory or falls back to usePowerUp to buy it.
        this.gameStatusInteractor.setCurrentStagePowerUp(powerUp);
        consumePowerUpInteractor.execute(powerUp.toString(), new PowerUpConsumeListener(this, powerUp));
    }

    private boolean isCorrectAnswer(int answer) {
        return this.gameStatusInteractor.getCurrentQuestion().getCorrectAnswer() == answer;
    }

    private int getLastWarningTime() {
        return this.gameStatusInteractor.getLastTimeWarningPlayed();
    }

    private void updateCountdown(int time) {
        // Seconds are rounded up: 4200 ms shows "5''", and 0 ms shows "0''".
        int seconds = toSeconds(time);
        this.view.updateHeaderCountdownText(formatCountdown(seconds));
        this.view.updateProgressBar(getTotalTimeInMillis(), time);
    }

    protected int getTotalTimeInMillis() {
        return this.gameStatusInteractor.getGameRules().getTotalTimeInMillis();
    }

    void usePowerUp(PowerUp powerUp) {
        // Reads the balance through a callback. A balance equal to the cost is enough, so 30 coins
        // buys a power-up that costs 30.
        final int cost = powerUp.getCost();
        this.coinsInteractor.execute(coins -> {
            BooleanClosure.execute(coins >= cost
                    , () -> spendCoinsAndUsePowerUp(powerUp, cost, coins)
                    , () -> showNotEnoughCoins());
        });
    }

    private void toggleAdditionalText(String infoText) {
        BooleanClosure.execute(hasText(infoText)
                , () -> view.showAdditionalTextInformation(infoText)
                , () -> view.hideAdditionalTextInformation());
    }

    private void markAnswerIncorrect(int answer) {
        // Unlike endWithIncorrectAnswer, this leaves the countdown running and sets no game
        // status, so the question stays open.
        showResult(R.raw.sfx_incorrect, QuestionProgressStatus.TRY_AGAIN);
        this.view.animateAnswerResult();
        this.view.switchAnswerToIncorrect(answer);
    }

    private void spendCoinsAndUsePowerUp(PowerUp powerUp, int cost, int coins) {
        // The balance shown is computed from the balance read before spending: 100 coins with a
        // cost of 30 displays 70.
        this.coinsInteractor.spendCoins(cost);
        applyPowerUp(powerUp);
        view.updateCoinsTextView(coins - cost);
    }

    private boolean hasText(String infoText) {
        return !TextUtils.isEmpty(infoText);
    }

    private void handleWrongAnswer(int answer) {
        // With double chance active the miss is only marked; without it, this question ends in
        // failure.
        BooleanClosure.execute(this.gameStatusInteractor.hasDoubleChance()
                , () -> markAnswerIncorrect(answer)
                , () -> endWithIncorrectAnswer(answer));
    }

    private void playWarning(int time) {
        // Warnings are counted in whole seconds, rounded up, and play only when that second is
        // below the last one stored. Ticks at 2999 and 2500 ms both give 3: the first plays and
        // stores 3, and the second is skipped because 3 is not below 3.
        int timeLeft = (int) Math.ceil(time / 1000.0);
        if (isWarningDue(timeLeft)) {
            this.gameStatusInteractor.setLastTimeWarningPlayed(timeLeft);
            this.view.playSound(R.raw.sfx_countdown);
            this.view.animateTime();
            // The extra-time power-up is animated only while extra time is still unused.
            if (!isExtraTimeUsed()) {
                this.view.animateExtraTimePowerUp();
            }
        }
    }

    private void toggleAdditionalLink(String linkText) {
        BooleanClosure.execute(shouldShowLinkInfo(linkText)
                , () -> view.showAdditionalLinkInformation(linkText)
                , () -> view.hideAdditionalLinkInformation());
    }

    private boolean shouldShowLinkInfo(String linkText) {
        // A link is shown only when its text is non-empty and the channel is not a community
        // channel.
        return hasText(linkText) && !challengeInformationInteractor.getChannelInformation().isCommunity();
    }

    private void endWithIncorrectAnswer(int answer) {
        // Stops the timer and sets the failure status, then reveals the correct answer beside the
        // chosen one.
        this.view.stopCountdownBar();
        this.gameStatusInteractor.setCurrentGameStatus(getFailureStatus());
        showResult(R.raw.sfx_incorrect, QuestionProgressStatus.INCORRECT);
        this.view.animateAnswersOut(this::answerAnimationOutEnded);
        this.view.showAnswerAsCorrect(this.gameStatusInteractor.getCurrentQuestion().getCorrectAnswer());
        this.view.showAnswerAsIncorrect(answer);
    }

    private String formatCountdown(int seconds) {
        return String.format(Locale.getDefault(), "%d''", seconds);
    }

    private boolean isWarningDue(int timeLeft) {
        return timeLeft < getLastWarningTime();
    }

    protected long getCountdownInterval() {
        return this.gameStatusInteractor.getGameRules().getCountdownInterval();
    }

    void applyPowerUp(PowerUp powerUp) {
        // Power-up buttons are disabled before the effect runs; the strategy for this power-up is
        // looked up in the injected map and run against this presenter.
        this.view.disablePowerUpButtons();
        this.view.trackPowerUpConsumption(powerUp);
        powerUpActionStrategyMap.get(powerUp).execute(this);
    }

    @NonNull
    private com.annimon.stream.function.Predicate<ConsumablePowerUp> matchingPowerUp(final PowerUp powerUp) {
        return consumablePowerUp -> consumablePowerUp.getId() == powerUp.getId();
    }

    private void onCorrectAnswer(int answer) {
        // advanceStage must come before updateWonStatus, which compares the advanced stage with
        // the number of questions needed.
        this.view.stopCountdownBar();
        this.gameStatusInteractor.advanceStage();
        updateWonStatus();
        showResult(R.raw.sfx_correct, QuestionProgressStatus.CORRECT);
        this.view.animateAnswersOut(this::answerAnimationOutEnded);
        this.view.showAnswerAsCorrect(answer);
    }

    private void showResult(int sound, QuestionProgressStatus status) {
        // Each result path comes through here, so power-up buttons are disabled whatever sound and
        // status are shown.
        this.view.playSound(sound);
        this.view.displayResult(status);
        this.view.disablePowerUpButtons();
    }

    private int toSeconds(double time) {
        return (int) Math.ceil(time / 1000);
    }

}
