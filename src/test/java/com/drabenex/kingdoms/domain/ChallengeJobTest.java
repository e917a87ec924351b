/*
 * Plays one single-player challenge through the app's interactors against a GameServer. Setup
 * signs a user in and seeds two questions for channel 88 whose right answer is 2. It also gives
 * the user 20 coins and loads the dashboard whose app config carries the challenge cost. The test
 * starts the challenge, answers the first question correctly, advances and ends it. It then checks
 * that the server wallet and CoinsRemoteRepository_ both read 10. Each step reads the game status
 * the previous one left, so the order start, answer, advance, end is needed.
 */
package com.drabenex.kingdoms.domain;

import static org.junit.Assert.assertEquals;

import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.domain.dependencyinjection.ChallengeInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.GameStatusInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.GetGameStatusInteractor;
import com.drabenex.kingdoms.domain.interactors.StartChallengeInteractor;
import com.drabenex.kingdoms.infrastructure.repositories.CoinsRemoteRepository_;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A single-player challenge as the challenge screens play it (ChallengeInteractorFactory_, the game
 * status), against the game-server stand-in: started for its coins with the channel's questions,
 * one right answer, ended with its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobTest {

    /**
     * Channel id for the seeded questions and the challenge start.
     */
    private static final long CHANNEL = 88;

    private SignedInStandIn standIn;
    private long userId;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("challenger");
        // Questions 601 and 602 are stored by id, each linked to channel 88 and each with correct
        // answer 2.
        for (long id = 601; id <= 602; id++) {
            JsonObject question = new JsonObject();
            question.addProperty("id", id);
            question.addProperty("text", "Question " + id);
            question.addProperty("correct_answer", 2);
            JsonObject channel = new JsonObject();
            channel.addProperty("id", CHANNEL);
            question.add("channel", channel);
            standIn.server.state().data("questions").put(id, question);
        }
        // The challenge's cost, which the dashboard's app config gives.
        standIn.wallet(userId).addProperty("coins", 20);
        // setUpdateDashboard is called before getDashboard on the same instance, then the
        // dashboard is loaded with its config.
        GameDataSource_.getInstance_(SignedInStandIn.app()).setUpdateDashboard();
        GameDataSource_.getInstance_(SignedInStandIn.app()).getDashboard();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void startedChallengePlaysTheChannelQuestionsAndPaysTheRightAnswers() throws Exception {
        ChallengeInteractorFactory_ challenge = ChallengeInteractorFactory_.getInstance_(SignedInStandIn.app());
        AtomicBoolean started = new AtomicBoolean();
        challenge.createStartChallengeInteractor().execute(CHANNEL, new StartChallengeInteractor.StartChallengeListener() {
            @Override
            public void onChallengeStarted() {
                started.set(true);
            }

            @Override
            public void onChallengeStartFailed() {
            }

            @Override
            public void onNotEnoughCoins() {
            }
        });
        // The start listener is called while waitUntil idles the main looper; the game status is
        // read only after that.
        SignedInStandIn.waitUntil(started::get);

        GetGameStatusInteractor status = GameStatusInteractorFactory_.getInstance_(SignedInStandIn.app()).createGetGameStatusInteractor();
        // The challenge opens on the first seeded question.
        assertEquals(601, status.getCurrentQuestion().getId());
        // Three questions are needed, although only two are seeded and one is answered before the
        // challenge ends.
        assertEquals(3, challenge.createChallengeInformationInteractor().getChallengeInformation().getQuestionsNeeded());
        // Answer 2 matches both questions' correct_answer, so it counts as right.
        status.setCurrentStageAnswerId(2);
        GameStatusInteractorFactory_.getInstance_(SignedInStandIn.app()).createAnswerQuestionInteractor().execute();
        status.advanceStage();
        AtomicBoolean ended = new AtomicBoolean();
        challenge.createEndChallengeInteractor().execute(() -> ended.set(true));
        SignedInStandIn.waitUntil(ended::get);

        // The 20 seeded coins end at 10 after the start cost and the reward for one right answer.
        // The app's repository must hold the same count as the server wallet.
        assertEquals(10, standIn.wallet(userId).get("coins").getAsInt());
        assertEquals(10, CoinsRemoteRepository_.getInstance_(SignedInStandIn.app()).getCoins());
    }
}
