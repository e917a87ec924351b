/*
 * Defines the contract between the challenge question screen and the object that drives it. The
 * Presenter receives screen events: view loading, timer ticks and expiry, votes, continue,
 * power-up presses, report and share clicks, and the end of the answers' exit animation. In
 * response it calls View methods to show the question, answers, countdown, results, coins and
 * power-ups, and to move on to voting, sharing or reporting.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionImageDto;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.drabenex.kingdoms.sharing.QuestionShareView;
import com.drabenex.kingdoms.ui.animation.customanimations.AnimationCallback;
import com.drabenex.kingdoms.views.AnswerButton;

public interface ChallengeQuestionMVP {

    /**
     * Each method is a void display, sound, animation or navigation command, except
     * getCurrentRemainingMilliseconds, the one method that returns a value to the caller.
     */
    interface View {

        void updateHeaderText(ChannelInformation channelInformation);

        void updateHeaderImage(ChannelInformation channelInformation);

        void loadQuestion(String question);

        void loadQuestionImage(QuestionImageDto questionImageDto);

        /**
         * Answers are addressed by int position here and also in showAnswerAsCorrect,
         * showAnswerAsIncorrect, switchAnswerToIncorrect and switchAnswerToBombed.
         */
        void loadAnswerData(int index, String answer, AnswerButton.OnAnswerClickListener listener);

        void hideQuestionImage();

        void createAnswerViews();

        void animateAnswersIn();

        /**
         * Takes a total duration and a tick interval as longs. Presenter declares the matching
         * onTick(long) and onTimeIsUp callbacks.
         */
        void initializeCountdownTimer(long millis, long interval);

        void hideAdditionalTextInformation();

        void hideAdditionalLinkInformation();

        void populateQuestionAuthorInformation(UserDTO author);

        void populateTranslatorInformation(UserDTO user);

        void showQuestionAuthorAndTranslatorView();

        void showReportQuestionButton();

        void showAdditionalInformation();

        void showAdditionalTextInformation(String additionalTextInformation);

        void showAdditionalLinkInformation(String additionalLinkInformation);

        void updatePowerUpViewQuantities(ConsumablePowerUp powerUps);

        void showAnswerAsCorrect(int correctAnswerIndex);

        void displayResult(final QuestionProgressStatus status);

        void showAnswerAsIncorrect(int userAnswerIndex);

        void disablePowerUpButtons();

        long getCurrentRemainingMilliseconds();

        void animateTime();

        void playSound(int sound);

        void switchAnswerToBombed(int answerToRemove);

        void animateExtraTimePowerUp();

        void playDoubleChanceAnimation();

        void disableAnswerButtons();

        void finishQuestion();

        void playReportQuestionSound();

        void startVoteAnimation();

        /**
         * The AnimationCallback lets the caller react when the exit animation ends.
         * Presenter.answerAnimationOutEnded is the presenter-side hook with the matching name.
         */
        void animateAnswersOut(AnimationCallback listener);

        void animateAnswerResult();

        void disableVoteButtons();

        void showShareButton();

        void openQuestionShareView(QuestionDTO question, QuestionShareView.IShareQuestionListener listener);

        void stopCountdownBar();

        /**
         * Takes the remaining time as text that is already formatted, whereas updateProgressBar
         * takes raw progress and max integers.
         */
        void updateHeaderCountdownText(String remainingTime);

        void updateProgressBar(int progress, int max);

        void hidePowerUps();

        /**
         * Coins can be pushed either as an int (updateCoinsTextView) or as a String (updateCoins).
         */
        void updateCoinsTextView(int coins);

        void updateCoins(String coins);

        void switchAnswerToIncorrect(int mPreviousAnswerSelected);

        void showNotEnoughCoinsToast();

        void goToReportScreen(ChannelDto channel, QuestionDTO currentQuestion, String selectedTopicsAsString);

        void trackPowerUpConsumption(final PowerUp powerUp);
    }

    /**
     * onViewLoaded is the only method here that passes the View in. The rest are event callbacks
     * carrying at most a time, vote or power-up value.
     */
    interface Presenter {
        void showVote();

        void onTick(long millis);

        void onTimeIsUp();

        void answerAnimationOutEnded();

        /**
         * Vote carries which vote button was pressed. onContinueButtonClicked handles the skip
         * path separately.
         */
        void onVoteButtonClicked(Vote vote);

        void onContinueButtonClicked();

        void onPowerUpButtonPressed(PowerUp powerUp);

        void onViewLoaded(View view);

        void reportQuestionTextViewClicked();

        void onShareButtonPressed();
    }
}
