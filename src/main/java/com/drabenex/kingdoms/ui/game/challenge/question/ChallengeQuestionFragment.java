/*
 * Shows one timed challenge question with four answer buttons, four power-up buttons, a countdown
 * header and a progress bar, then swaps in a panel for voting on the question and seeing its
 * author and translator. The fragment is the passive view of a presenter: the presenter decides
 * what to show and calls the view methods here, while clicks and timer ticks flow back to the
 * presenter. Leaving the question, reporting it and tracking power-up use go up to the host
 * through Callbacks. afterViews hands the view to the presenter, and initializeCountdownTimer must
 * run before any method that touches the timer. The share menu item appears only after the
 * countdown text has been hidden.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.ConsumablePowerUp;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionImageDto;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.drabenex.kingdoms.glide.GlideApp;
import com.drabenex.kingdoms.sharing.QuestionShareView;
import com.drabenex.kingdoms.sharing.QuestionShareView_;
import com.drabenex.kingdoms.ui.animation.CanalesAnimations;
import com.drabenex.kingdoms.ui.animation.customanimations.AnimationCallback;
import com.drabenex.kingdoms.ui.animation.customanimations.AnimationEndedListener;
import com.drabenex.kingdoms.ui.game.QuestionPowerUpFragment;
import com.drabenex.kingdoms.ui.powerupinventory.GameplayPowerUpViewSetterStrategyMap;
import com.drabenex.kingdoms.ui.powerupinventory.PowerUpViewSetterStrategy;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.utils.ZoomPhotoClickListener;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.kingdoms.views.AnswerButton_;
import com.drabenex.kingdoms.views.PowerUpButton;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.OutlineTextView;
import com.drabenex.triviacommon.question.QuestionView;
import com.drabenex.utils.Utils;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

/**
 * Implements QuestionPowerUpFragment as well, so power-up strategy objects can receive this
 * fragment and update its power-up buttons through it (see createPowerUpViewUpdater).
 */
public class ChallengeQuestionFragment extends NavigationFragment<ChallengeQuestionFragment.Callbacks> implements ChallengeQuestionMVP.View, QuestionPowerUpFragment {

    /**
     * Events passed to the host; the presenter reaches them indirectly through finishQuestion,
     * goToReportScreen and trackPowerUpConsumption below.
     */
    public interface Callbacks {

        void finishQuestion();

        void onReport(ChannelDto channelDTO, QuestionDTO questionDTO, String wheel_id);

        void trackPowerUpConsumption(PowerUp powerUp);
    }

    /**
     * Keyed by QuestionProgressStatus; the values are used as string resource ids in
     * getResultMessage.
     */
    protected AnswerTextMap answerTextMap;
    /**
     * Keyed by QuestionProgressStatus; the values are used as color resource ids in displayResult.
     */
    protected AnswerTextColorMap answerTextColorMap;
    protected SoundManager soundManager;
    protected GameplayPowerUpViewSetterStrategyMap powerUpViewSetterStrategyMap;
    /**
     * Null until initializeCountdownTimer runs; getCurrentRemainingMilliseconds, onPause and
     * stopCountdownBar dereference it without a check.
     */
    private ChallengeQuestionCountdownTimer countdownTimer;
    protected ChallengeQuestionMVP.Presenter presenter;

    protected ImageView headerImage;
    protected TextView headerText;
    protected TextView headerCountdownText;
    protected ProgressBar progressBar;
    protected TextView coinsText;
    protected View powerUpsContainer;
    protected PowerUpButton extraTimePowerUpButton;
    protected PowerUpButton bombPowerUpButton;
    protected PowerUpButton doubleChancePowerUpButton;
    protected PowerUpButton swapQuestionPowerUpButton;
    /**
     * Starts empty and is filled by afterViews, so disablePowerUpButtons called before afterViews
     * has nothing to disable.
     */
    private PowerUpButton[] powerUpButtons = new PowerUpButton[0];
    protected OutlineTextView resultTextView;
    /**
     * Four fixed slots that stay null until createAnswerViews fills them; answer indices passed in
     * by the presenter must be 0 to 3.
     */
    private AnswerButton[] answerButtons = new AnswerButton[4];
    protected LinearLayout answersContainer;
    protected QuestionView questionView;

    protected ViewSwitcher voteViewSwitcher;
    protected View answersOptionsScrollView;
    protected View questionAuthorAndTranslatorView;
    protected View negativeVoteButton;
    protected View skipVoteButton;
    protected View thirdVoteButton;
    protected View positiveVoteButton;
    protected TextView reportQuestionButton;
    protected LinearLayout reportQuestionContainer;
    protected AvatarView authorAvatar;
    protected AvatarView translatorAvatar;
    protected TextView authorNameText;
    protected TextView translatorNameText;
    protected ViewGroup additionalInformationContainer;
    protected TextView additionalTextView;
    protected TextView additionalLinkView;
    protected View authorContainer;
    protected View translatorContainer;
    protected LinearLayout authorLayout;
    protected LinearLayout translatorLayout;

    /**
     * Visibility changes only when the animation ends, so the slide is visible; INVISIBLE keeps
     * the container's layout space, unlike hidePowerUps, which uses GONE.
     */
    private void hidePowerUpsWithAnimation() {
        Animation hideAnimation = CanalesAnimations.getHideToBottomAnimation();
        hideAnimation.setAnimationListener(new AnimationEndedListener(() -> powerUpsContainer.setVisibility(View.INVISIBLE)));
        powerUpsContainer.startAnimation(hideAnimation);
    }

    /**
     * These views are animated in, in this order, by startVoteAnimation.
     */
    private View[] getVoteViews() {
        return new View[]{questionAuthorAndTranslatorView, negativeVoteButton, positiveVoteButton, skipVoteButton, reportQuestionButton};
    }

    /**
     * getActivity() returns null once the fragment is detached; in that case the menu refresh is
     * simply skipped.
     */
    private void refreshOptionsMenu() {
        Optional.ofNullable(getActivity()).ifPresent(FragmentActivity::supportInvalidateOptionsMenu);
    }

    public static ChallengeQuestionFragment newFragment() {
        return ChallengeQuestionFragment_
                .builder()
                .build();
    }

    /**
     * Drives the share item's visibility: showShareButton hides the countdown and then refreshes
     * the menu, so onCreateOptionsMenu sees this as true and shows the item.
     */
    private boolean isCountdownHidden() {
        return headerCountdownText.getVisibility() != View.VISIBLE;
    }

    /**
     * The power-up array is built before the presenter is told the view is ready, because the
     * presenter may immediately call methods such as disablePowerUpButtons that iterate it.
     */
    protected void afterViews() {
        powerUpButtons = new PowerUpButton[]{extraTimePowerUpButton, bombPowerUpButton, doubleChancePowerUpButton, swapQuestionPowerUpButton};
        presenter.onViewLoaded(this);
    }

    @Override
    public void animateAnswerResult() {
        Animation pushDownAnimation = CanalesAnimations.getQuestionResultAnimation();
        resultTextView.startAnimation(pushDownAnimation);
    }

    @Override
    public void animateAnswersIn() {
        Stream.of(answerButtons).forEach((Consumer<AnswerButton>) AnswerButton::startShowInAnimation);
    }

    @Override
    public void animateAnswersOut(AnimationCallback animationCallback) {
        Animation pushDownAnimation = CanalesAnimations.getQuestionResultAnimation();
        pushDownAnimation.setAnimationListener(new AnimationEndedListener(() -> {
            resultTextView.clearAnimation();
            resultTextView.setVisibility(View.GONE);
            slideOutAnswers(animationCallback);
            hidePowerUpsWithAnimation();
        }));
        resultTextView.startAnimation(pushDownAnimation);
    }

    @Override
    public void animateExtraTimePowerUp() {
        extraTimePowerUpButton.startBounceAnimation();
    }

    @Override
    public void animateTime() {
        headerCountdownText.startAnimation(CanalesAnimations.getBounceAnimation());
    }

    protected void onDoubleChanceButtonClicked(View powerUpButton) {
        // The presenter call is gated on the button's clickable flag through BooleanClosure; the
        // other power-up handlers follow the same pattern.
        BooleanClosure.execute(powerUpButton.isClickable(), () -> presenter.onPowerUpButtonPressed(PowerUp.DOUBLE_CHANCE));
    }

    protected void onExtraTimeButtonClicked(View powerUpButton) {
        BooleanClosure.execute(powerUpButton.isClickable(), () -> presenter.onPowerUpButtonPressed(PowerUp.EXTRA_TIME));
    }

    public void continueButtonClicked() {
        presenter.onContinueButtonClicked();
    }

    @Override
    public void createAnswerViews() {
        // Clearing first makes repeated calls replace the answer rows instead of appending to
        // them.
        answersContainer.removeAllViews();
        // Each of the four buttons is preceded by a zero-height spacer with weight 1, and one more
        // spacer follows the last button. The five spacers split the leftover vertical space
        // evenly, so the buttons are spread out and centred.
        for (int i = 0; i < answerButtons.length; i++) {
            AnswerButton answer = AnswerButton_.build(getApplicationContext());
            View topSpacer = new View(getContext());
            topSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            answersContainer.addView(topSpacer);
            answersContainer.addView(answer);
            answerButtons[i] = answer;
        }

        View bottomSpacer = new View(getContext());
        bottomSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        answersContainer.addView(bottomSpacer);
    }

    protected void onSwapQuestionButtonClicked(View powerUpButton) {
        BooleanClosure.execute(powerUpButton.isClickable(), () -> presenter.onPowerUpButtonPressed(PowerUp.SWAP_QUESTION));
    }

    @Override
    public void disableAnswerButtons() {
        Stream.of(answerButtons).forEach(this::disableAnswerButton);
    }

    @Override
    public void disablePowerUpButtons() {
        Stream.of(powerUpButtons).forEach(powerUpButton -> powerUpButton.disablePowerUp(true));
    }

    @Override
    public void disableVoteButtons() {
        positiveVoteButton.setClickable(false);
        negativeVoteButton.setClickable(false);
        skipVoteButton.setClickable(false);
        // thirdVoteButton is disabled here even though getVoteViews does not include it.
        thirdVoteButton.setClickable(false);
    }

    @Override
    public void displayResult(QuestionProgressStatus progressStatus) {
        // Outline width is 5dp converted to pixels; on a density of 2.0 that gives 10px. The
        // outline is white, with a gray shadow of radius 1 offset by 2 and 4 pixels.
        resultTextView.setOutline((int) Utils.dipsToPixels(getApplicationContext(), 5), ContextCompat.getColor(getContext(), R.color.white));
        resultTextView.setShadowLayer(1F, 2.0F, 4F, ContextCompat.getColor(getContext(), R.color.gray));
        resultTextView.setVisibility(View.VISIBLE);
        resultTextView.setText(getResultMessage(progressStatus));
        resultTextView.setTextColor(ContextCompat.getColor(getContext(), getAnswerColor(progressStatus)));
    }

    @Override
    public void finishQuestion() {
        callbacks.finishQuestion();
    }

    @Override
    public long getCurrentRemainingMilliseconds() {
        // Requires initializeCountdownTimer to have run first.
        return countdownTimer.getRemainingMilliseconds();
    }

    @Override
    public void goToReportScreen(ChannelDto currentChannel, QuestionDTO questionDTO, String wheelId) {
        callbacks.onReport(currentChannel, questionDTO, wheelId);
    }

    @Override
    public void hideAdditionalLinkInformation() {
        additionalLinkView.setVisibility(View.GONE);
    }

    @Override
    public void hideAdditionalTextInformation() {
        additionalTextView.setVisibility(View.GONE);
    }

    @Override
    public void hidePowerUps() {
        powerUpsContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideQuestionImage() {
        questionView.removeQuestionImage();
    }

    protected void onQuestionTextClicked() {
        presenter.reportQuestionTextViewClicked();
    }

    @Override
    public void initializeCountdownTimer(long totalMilliseconds, long intervalInMilliseconds) {
        // The timer reports to the presenter, not to this view; the presenter then calls
        // updateProgressBar and updateHeaderCountdownText.
        countdownTimer = new ChallengeQuestionCountdownTimer(totalMilliseconds, intervalInMilliseconds, presenter);
        progressBar.setVisibility(View.VISIBLE);
        // The bar's maximum is in milliseconds, so updateProgressBar values must use the same
        // unit; the cast truncates totals above Integer.MAX_VALUE.
        progressBar.setMax((int) totalMilliseconds);
        countdownTimer.start();
    }

    protected void onNegativeVoteClicked() {
        presenter.onVoteButtonClicked(Vote.NEGATIVE);
    }

    protected void onPositiveVoteClicked() {
        presenter.onVoteButtonClicked(Vote.POSITIVE);
    }

    @Override
    public void loadAnswerData(int answerIndex, String text, AnswerButton.OnAnswerClickListener clickListener) {
        AnswerButton answerButton = answerButtons[answerIndex];
        // Re-enabled before loading, so a button left disabled by an earlier disableAnswerButtons
        // can be pressed for the new question.
        enableAnswerButton(answerButton);
        answerButton.loadData(text, answerIndex);
        answerButton.setAnswerClickListener(clickListener);
    }

    @Override
    public void loadQuestion(String question) {
        questionView.setQuestion(question);
    }

    @Override
    public void loadQuestionImage(QuestionImageDto questionImage) {
        // The bitmap is requested at the screen's width, and Integer.MIN_VALUE for the height is
        // Glide's Target.SIZE_ORIGINAL. Because the request is not tied to an ImageView, the image
        // reaches the screen only through QuestionImageLoadListener. DiskCacheStrategy.ALL caches
        // both the source and the resized result.
        GlideApp.with(getContext())
                .asBitmap()
                .load(questionImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .listener(new QuestionImageLoadListener())
                .into(Utils.getWidthScreen(getContext()), Integer.MIN_VALUE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.question_option_menu, menu);
        // Inflated fresh on each menu rebuild, so the share item tracks the countdown's current
        // visibility each time refreshOptionsMenu invalidates the menu.
        menu.findItem(R.id.share_btn).setVisible(isCountdownHidden());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_btn) {
            presenter.onShareButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops ticks reaching the presenter while paused; nothing in this class
        // restarts the timer on resume.
        countdownTimer.cancel();
    }

    @Override
    public void openQuestionShareView(QuestionDTO question, QuestionShareView.IShareQuestionListener shareQuestionListener) {
        // The built view is not kept; the share listener is the only link back to the caller.
        QuestionShareView_.build(getApplicationContext(), question, null, shareQuestionListener);
    }

    @Override
    public void playDoubleChanceAnimation() {
        doubleChancePowerUpButton.startRotateAnimation();
    }

    @Override
    public void playReportQuestionSound() {
        soundManager.play(R.raw.sfx_report);
    }

    @Override
    public void playSound(int soundId) {
        soundManager.play(soundId);
    }

    @Override
    public void populateQuestionAuthorInformation(UserDTO questionAuthor) {
        populateUserInformation(questionAuthor, authorContainer, authorAvatar, authorLayout, getString(R.string.suggested_by), authorNameText);
    }

    @Override
    public void populateTranslatorInformation(UserDTO translator) {
        populateUserInformation(translator, translatorContainer, translatorAvatar, translatorLayout, getString(R.string.translated_by), translatorNameText);
    }

    @Override
    public void showAdditionalInformation() {
        additionalInformationContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAdditionalLinkInformation(String link) {
        additionalLinkView.setVisibility(View.VISIBLE);
        additionalLinkView.setText(link);
    }

    @Override
    public void showAdditionalTextInformation(String text) {
        additionalTextView.setVisibility(View.VISIBLE);
        additionalTextView.setText(text);
    }

    @Override
    public void showAnswerAsCorrect(int answerIndex) {
        answerButtons[answerIndex].switchToCorrectAnswer();
    }

    @Override
    public void showAnswerAsIncorrect(int answerIndex) {
        answerButtons[answerIndex].switchToIncorrectAnswer();
    }

    @Override
    public void showBombPowerUpPurchaseOption() {
        bombPowerUpButton.showPurchaseOption();
    }

    @Override
    public void showDoubleChancePowerUpPurchaseOption() {
        doubleChancePowerUpButton.showPurchaseOption();
    }

    @Override
    public void showExtraTimePowerUpPurchaseOption() {
        extraTimePowerUpButton.showPurchaseOption();
    }

    @Override
    public void showNotEnoughCoinsToast() {
        Utils.showLongToast(getActivity(), getString(R.string.not_enough_coins));
    }

    @Override
    public void showQuestionAuthorAndTranslatorView() {
        questionAuthorAndTranslatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReportQuestionButton() {
        reportQuestionButton.setVisibility(View.VISIBLE);
        reportQuestionContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareButton() {
        headerCountdownText.setVisibility(View.GONE);
        refreshOptionsMenu();
    }

    @Override
    public void showSwapQuestionPowerUpPurchaseOption() {
        swapQuestionPowerUpButton.showPurchaseOption();
    }

    @Override
    public void startVoteAnimation() {
        // Child index 1 of the switcher is the voting panel; the switch happens before the vote
        // views animate in.
        voteViewSwitcher.setDisplayedChild(1);
        View[] views = getVoteViews();
        for (int i = 0; i < views.length; i++) {
            View voteView = views[i];
            animateVoteButtonIn(voteView);
        }
    }

    @Override
    public void stopCountdownBar() {
        // INVISIBLE rather than GONE keeps the bar's space, so the header does not shift when the
        // timer stops.
        countdownTimer.cancel();
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void switchAnswerToBombed(int wrongAnswerBombed) {
        answerButtons[wrongAnswerBombed].switchToBombedAnswer();
    }

    @Override
    public void switchAnswerToIncorrect(int wrongAnswerBombed) {
        answerButtons[wrongAnswerBombed].switchToIncorrectAnswer();
    }

    @Override
    public void trackPowerUpConsumption(PowerUp powerUp) {
        callbacks.trackPowerUpConsumption(powerUp);
    }

    @Override
    public void updateBombPowerUpQuantity(int quantity) {
        bombPowerUpButton.setQuantity(quantity);
        // Each update*PowerUpQuantity method sets the count and switches the button to its consume
        // state, undoing an earlier show*PurchaseOption.
        bombPowerUpButton.showConsumeOption();
    }

    @Override
    public void updateCoins(String coins) {
        coinsText.setText(coins);
    }

    @Override
    public void updateCoinsTextView(int coins) {
        coinsText.setText(String.valueOf(coins));
    }

    @Override
    public void updateDoubleChancePowerUpQuantity(int quantity) {
        doubleChancePowerUpButton.setQuantity(quantity);
        doubleChancePowerUpButton.showConsumeOption();
    }

    @Override
    public void updateExtraTimePowerUpQuantity(int quantity) {
        extraTimePowerUpButton.setQuantity(quantity);
        extraTimePowerUpButton.showConsumeOption();
    }

    @Override
    public void updateHeaderCountdownText(String timeString) {
        headerCountdownText.setText(timeString);
    }

    @Override
    public void updateHeaderImage(ChannelInformation channelTextsDto1) {
        KingdomsUtils.loadCoverChannel(headerImage, channelTextsDto1.getLocalization());
    }

    @Override
    public void updateHeaderText(ChannelInformation channelTextsDto) {
        headerText.setText(channelTextsDto.getName());
    }

    @Override
    public void updatePowerUpViewQuantities(ConsumablePowerUp consumablePowerUp) {
        // The strategy is looked up by power-up id; ids with no entry in the map are ignored.
        // Otherwise the strategy runs with this fragment and the power-up.
        Optional.ofNullable(getPowerUpViewSetterStrategy(consumablePowerUp.getId()))
                .ifPresent(createPowerUpViewUpdater(consumablePowerUp));
    }

    @Override
    public void updateProgressBar(int total, int current) {
        // The bar shows total minus current, so it moves in the opposite direction to current:
        // with total 20000 and current 5000, the progress is 15000 of a 20000 maximum.
        progressBar.setProgress(total - current);
    }

    @Override
    public void updateSwapQuestionPowerUpQuantity(int quantity) {
        swapQuestionPowerUpButton.setQuantity(quantity);
        swapQuestionPowerUpButton.showConsumeOption();
    }

    private void disableAnswerButton(AnswerButton answerButton) {
        // The clickable and enabled state is set on the inner answer_button view, not on the
        // AnswerButton wrapper itself.
        answerButton.findViewById(R.id.answer_button).setClickable(false);
        answerButton.findViewById(R.id.answer_button).setEnabled(false);
    }

    private void enableAnswerButton(AnswerButton answerButton) {
        answerButton.findViewById(R.id.answer_button).setClickable(true);
        answerButton.findViewById(R.id.answer_button).setEnabled(true);
    }

    private boolean isLastAnswerButton(AnswerButton b) {
        // Compares the answer indices set by loadData, not slot positions. With the four slots
        // loaded as 0 to 3, only the button whose index is 3 counts as last.
        return b.getIndex() == answerButtons[answerButtons.length - 1].getIndex();
    }

    private void animateVoteButtonIn(View v) {
        v.startAnimation(CanalesAnimations.getVoteButtonAnimationIn());
    }

    // Slides out every answer; only the last one reports the end of its animation to the callback
    private void slideOutAnswers(AnimationCallback animationCallback) {
        // Stream operations are lazy, so the peek calls run only as reduce consumes the stream.
        // Buttons 0 to 2 start a plain slide-out. reduce keeps the final element, which is then
        // started with the listener. get() would throw on an empty array, but the array always has
        // four slots.
        Stream.of(answerButtons)
                .peek(b -> BooleanClosure.execute(!isLastAnswerButton(b), b::startSlideOutAnimation))
                .reduce((first, second) -> second)
                .get()
                .startSlideOutAnimation(new AnimationEndedListener(animationCallback));
    }

    protected void onBombButtonClicked(View powerUpButton) {
        BooleanClosure.execute(powerUpButton.isClickable(), () -> presenter.onPowerUpButtonPressed(PowerUp.BOMB));
    }

    private int getAnswerColor(QuestionProgressStatus progressStatus) {
        return answerTextColorMap.get(progressStatus);
    }

    private void populateUserInformation(UserDTO user, View authorContainer, AvatarView authorAvatar,
                                         LinearLayout authorLayout, String prefixKey, TextView authorName) {
        // INVISIBLE keeps the container's space, so the author and translator rows stay aligned
        // when one of the users is absent.
        if (user == null) {
            authorContainer.setVisibility(View.INVISIBLE);
        } else {
            authorContainer.setVisibility(View.VISIBLE);
            // Hiding the layout's and avatar's descendants from accessibility makes screen readers
            // announce the container's combined description once, instead of reading each child
            // separately.
            ViewCompat.setImportantForAccessibility(authorLayout, View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            ViewCompat.setImportantForAccessibility(authorAvatar, View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            authorAvatar.displayIconImage(user);
            authorAvatar.findViewById(R.id.tile_image_icon).setOnClickListener(new ZoomPhotoClickListener(this, user));
            String authorNickname = user.getName();
            // With prefix P and nickname N, the description reads "P N"; the visible label shows
            // only the nickname.
            String fullDescriptionString = prefixKey + " " + authorNickname;
            authorContainer.setContentDescription(fullDescriptionString);
            authorName.setText(authorNickname);
        }
    }

    private String getResultMessage(QuestionProgressStatus progressStatus) {
        // The resource text is padded with one space on each side before it goes into the outlined
        // result view.
        return " " + (getContext().getResources().getString(answerTextMap.get(progressStatus))) + " ";
    }

    private PowerUpViewSetterStrategy<QuestionPowerUpFragment> getPowerUpViewSetterStrategy(int powerUpId) {
        // The raw cast turns the map's value into the typed strategy for QuestionPowerUpFragment;
        // a null from the map passes through and is handled by the Optional in
        // updatePowerUpViewQuantities.
        return (PowerUpViewSetterStrategy) powerUpViewSetterStrategyMap.get(powerUpId);
    }

    @NonNull
    private Consumer<PowerUpViewSetterStrategy<QuestionPowerUpFragment>> createPowerUpViewUpdater(ConsumablePowerUp consumablePowerUp) {
        return strategy -> strategy.execute(this, consumablePowerUp);
    }

    @Override
    public ChallengeQuestionFragment.Callbacks getDummyCallbacks() {
        return null;
    }

    /**
     * Receives the bitmap from loadQuestionImage's request and shows it in questionView, since the
     * request has no view target of its own.
     */
    private class QuestionImageLoadListener implements RequestListener<Bitmap> {

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                         DataSource dataSource, boolean isFirstResource) {
            return showBitmapWhenLaidOut(resource);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // Returning false leaves failure handling to Glide; no image is shown and the view is
            // not changed.
            return false;
        }

        private boolean showBitmapWhenLaidOut(final Bitmap resource) {
            // A height of 0 means questionView has not been laid out yet, so the bitmap is posted
            // to the view's message queue to be set after the pending layout pass.
            if (questionView.getHeight() > 0) {
                questionView.setQuestionImageBitmap(resource);
            } else {
                questionView.post(() -> questionView.setQuestionImageBitmap(resource));
            }
            // Returning true tells Glide the resource was consumed here, so it does not also
            // deliver it to the target.
            return true;
        }
    }
}
