/*
 * Checks the question-screen game status without a server. Before each test, the factory's
 * GetGameStatusInteractor is reset and given questions 11, 12 and 13. The tests set the current
 * stage's choices, run AnswerQuestionInteractor, and read back the recorded AnswerDTOs, stage
 * number, current question and rewards. Both interactors come from the same
 * GameStatusInteractorFactory_ instance, and an answer executed through one shows up in the
 * other's getAnswers.
 */
package com.drabenex.kingdoms.domain;

import com.drabenex.kingdoms.domain.dependencyinjection.GameStatusInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.AnswerQuestionInteractor;
import com.drabenex.kingdoms.domain.interactors.GetGameStatusInteractor;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChallengeRewardDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.Vote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A challenge as its question screen plays it, through the interactors GameStatusInteractorFactory_ hands out. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeAnswersTest {

    private GetGameStatusInteractor status;
    private AnswerQuestionInteractor answerQuestion;

    @Before
    public void startChallenge() {
        GameStatusInteractorFactory_ factory = GameStatusInteractorFactory_.getInstance_(RuntimeEnvironment.getApplication());
        status = factory.createGetGameStatusInteractor();
        answerQuestion = factory.createAnswerQuestionInteractor();
        // Reset before loading questions so each test starts at stage 1 with no answers recorded.
        status.resetGameStatus();
        // Stage 1 plays question 11 and stage 2 plays question 12.
        status.setQuestions(new ArrayList<>(Arrays.asList(question(11), question(12), question(13))));
    }

    private static QuestionDTO question(long id) {
        QuestionDTO question = new QuestionDTO();
        question.setId(id);
        return question;
    }

    @Test
    public void answerCarriesTheStageChoicesAndTheNextStagePlaysTheNextQuestion() {
        status.setCurrentStageAnswerId(2);
        status.setCurrentStagePowerUp(PowerUp.BOMB);
        status.setCurrentStageVote(Vote.POSITIVE);
        assertTrue(status.hasAnswerForCurrentStage());

        // The answer is taken from the current stage before advanceStage moves to stage 2 and
        // clearCurrentStageInformation empties the choices. That order is why it carries question
        // 11 with answer 2, BOMB and POSITIVE.
        answerQuestion.execute();
        status.advanceStage();
        status.clearCurrentStageInformation();

        AnswerDTO answer = status.getAnswers().get(0);
        assertEquals(11, answer.getQuestionId());
        // No question was swapped, so there is no replacement id.
        assertNull(answer.getReplaceQuestionId());
        assertEquals(2, answer.getChosenAnswer());
        assertSame(PowerUp.BOMB, answer.getPowerUp());
        assertSame(Vote.POSITIVE, answer.getVote());
        assertEquals(2, status.getCurrentStage());
        assertEquals(12, status.getCurrentQuestion().getId());
        assertFalse(status.hasAnswerForCurrentStage());
        assertFalse(status.getCurrentStagePowerUp().isPresent());
    }

    @Test
    public void swappedQuestionIsAnsweredUnderTheFirstIdWithTheReplacement() {
        // Swap: question 11 is remembered as the previous id before loadNextQuestion brings in 12
        // on the same stage. The answer then keeps 11 as its question id and 12 as the
        // replacement, and the stage stays at 1.
        status.setCurrentStagePreviousQuestionId(status.getCurrentQuestion().getId());
        status.loadNextQuestion();
        status.setCurrentStageAnswerId(1);

        answerQuestion.execute();

        AnswerDTO answer = status.getAnswers().get(0);
        assertEquals(11, answer.getQuestionId());
        assertEquals(Integer.valueOf(12), answer.getReplaceQuestionId());
        assertEquals(1, status.getCurrentStage());
    }

    @Test
    public void rewardOfAStageIsTheOneEarnedByTheAnswersBefore() {
        ChallengeRewardDto first = new ChallengeRewardDto();
        ChallengeRewardDto second = new ChallengeRewardDto();
        List<ChallengeRewardDto> rewards = Arrays.asList(first, second);
        status.setRewards(rewards);

        // A new ChallengeRewardDto reports 0 coins. After one advanceStage the reward is exactly
        // the second list entry, so stage 2 reads rewards[1].
        assertEquals(0, status.getRewardForCurrentStage().getCoins());
        status.advanceStage();
        assertSame(second, status.getRewardForCurrentStage());
    }
}
