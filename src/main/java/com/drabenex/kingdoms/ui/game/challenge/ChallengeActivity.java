/*
 * The activity is the callback target for three collaborators: the channel search fragment shown
 * first, the start-challenge interactor, and each question fragment. Choosing a channel stores it
 * in the challenge information interactor and starts the challenge with the channel's id. The
 * interactor answers through onChallengeStarted, onChallengeStartFailed or onNotEnoughCoins. After
 * each finished question, the stored game status decides between a fresh question fragment and
 * ending the challenge.
 */
package com.drabenex.kingdoms.ui.game.challenge;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.ChallengeInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.GameStatusInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.StartChallengeInteractor;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.ChallengeGameStatus;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.GamePlayUseGamePUAttributes;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.report.ReportQuestionActivity;
import com.drabenex.kingdoms.ui.game.challenge.question.ChallengeQuestionFragment;
import com.drabenex.kingdoms.ui.search.ChannelSearchFragment;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

/**
 * The single-player challenge, from the games tab: the user picks a channel, the server starts a
 * challenge on it (for its cost in coins), then one question after another while the user is
 * right; at the end the answers go to the server, which pays the reward.
 */
public class ChallengeActivity extends KingdomsBaseActivity
        implements ChannelSearchFragment.Callbacks, ChallengeQuestionFragment.Callbacks, StartChallengeInteractor.StartChallengeListener {

    /**
     * The launch intent carries no extras; the activity opens on the channel search screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ChallengeActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return ChannelSearchFragment.newFragment();
    }

    @Override
    public void onSearchedChannelSelected(ChannelDto channel) {
        ChallengeInteractorFactory_ challenge = ChallengeInteractorFactory_.getInstance_(this);
        // The channel is stored before the start request goes out, so it is already in place when
        // any start callback arrives.
        challenge.createChallengeInformationInteractor().setChannelInformation(channel);
        challenge.createStartChallengeInteractor().execute(channel.getId(), this);
    }

    @Override
    public void onChallengeStarted() {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_START_PIRATE_CHALLENGE);
        // The search screen gives way to the first question.
        replaceContent(ChallengeQuestionFragment.newFragment(), false);
    }

    @Override
    public void onChallengeStartFailed() {
        Toast.makeText(this, R.string.challenge_start_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNotEnoughCoins() {
        // Opens the shop on its coins section; nothing else changes in this activity.
        startActivity(ShopActivity.getIntent(this, ShopFragment.ShopNavigation.COINS));
    }

    /**
     * While the challenge goes on, the next question; once won or lost, the answers are sent and
     * the reward paid.
     */
    @Override
    public void finishQuestion() {
        // Any status other than IN_PROGRESS counts as the end, so an added status value would end
        // the challenge instead of showing another question.
        if (GameStatusInteractorFactory_.getInstance_(this).createGetGameStatusInteractor().getCurrentGameStatus() == ChallengeGameStatus.IN_PROGRESS) {
            replaceContent(ChallengeQuestionFragment.newFragment(), false);
        } else {
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_FINISH_PIRATE_CHALLENGE);
            // finish is passed as the callback, so the activity closes only when the end-challenge
            // interactor calls back and stays open until then.
            ChallengeInteractorFactory_.getInstance_(this).createEndChallengeInteractor().execute(this::finish);
        }
    }

    @Override
    public void onReport(ChannelDto channel, QuestionDTO question, String language) {
        startActivity(ReportQuestionActivity.getIntent(this, channel, question, language));
    }

    @Override
    public void trackPowerUpConsumption(PowerUp powerUp) {
        // Records the power-up used as a custom analytics event, with the power-up turned into
        // event attributes.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.GAMEPLAY_USE_GAME_PU, new GamePlayUseGamePUAttributes(powerUp).getAttributes());
    }
}
