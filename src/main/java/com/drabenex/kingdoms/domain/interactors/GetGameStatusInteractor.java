/*
 * Contract for reading and changing the state of a challenge game. It covers stage, question,
 * answers, status and per-stage answer, vote, power-up and previous question. It also covers
 * one-time power-ups, time warnings, rules and rewards. Optional results stand for per-stage
 * values that may be unset.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.ChallengeGameRules;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChallengeRewardDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.ChallengeGameStatus;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.Vote;

import com.annimon.stream.Optional;

import java.util.List;

public interface GetGameStatusInteractor {

    void activateDoubleChance();

    void activateExtraTime();

    void advanceStage();

    void clearCurrentStageInformation();

    List<AnswerDTO> getAnswers();

    ChallengeGameStatus getCurrentGameStatus();

    QuestionDTO getCurrentQuestion();

    int getCurrentStage();

    int getCurrentStageAnswerId();

    Optional<PowerUp> getCurrentStagePowerUp();

    Optional<Long> getCurrentStagePreviousQuestionId();

    Optional<Vote> getCurrentStageVote();

    ChallengeGameRules getGameRules();

    int getLastTimeWarningPlayed();

    /**
     * In the default implementation, stage 1 returns an empty reward and stage n above 1 returns
     * the n-th stored reward. setRewards must therefore run first.
     */
    ChallengeRewardDto getRewardForCurrentStage();

    boolean hasAnswerForCurrentStage();

    boolean hasDoubleChance();

    boolean hasUsedExtraTime();

    boolean hasUsedSecondChance();

    void loadNextQuestion();

    void resetGameStatus();

    void setCurrentGameStatus(ChallengeGameStatus currentGameStatus);

    void setCurrentStageAnswerId(int currentStageAnswerId);

    void setCurrentStagePowerUp(PowerUp currentStagePowerUp);

    /**
     * Takes a primitive long, while the getter returns Optional<Long> so that it can express an
     * unset value.
     */
    void setCurrentStagePreviousQuestionId(long currentStagePreviousQuestionId);

    void setCurrentStageVote(Vote currentStageVote);

    void setLastTimeWarningPlayed(int lastTimeWarningPlayed);

    void setQuestions(List<QuestionDTO> questions);

    void setRewards(List<ChallengeRewardDto> rewards);

    void useSecondChance();
}
