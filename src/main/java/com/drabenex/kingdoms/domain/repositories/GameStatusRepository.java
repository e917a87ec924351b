/*
 * Declares the mutable state of a running challenge. It covers the status, the question list and
 * current question, recorded answers, rewards, and per-stage data such as the chosen answer, vote,
 * power-up and previous question id. advanceStage moves the game to the next stage,
 * clearCurrentStageInformation resets the per-stage values, and resetGameStatus wipes the whole
 * game.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.model.ChallengeGameRules;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChallengeRewardDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.ChallengeGameStatus;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.Vote;

import com.annimon.stream.Optional;

import java.util.List;

public interface GameStatusRepository {

    void setCurrentGameStatus(ChallengeGameStatus gameStatus);

    ChallengeGameStatus getCurrentGameStatus();

    void addAnswer(AnswerDTO answerDTO);

    List<AnswerDTO> getAnswers();

    QuestionDTO getCurrentQuestion();

    void loadNextQuestion();

    int getLastTimeWarningPlayed();

    void setLastTimeWarningPlayed(int warning);

    void resetGameStatus();

    void setRewards(List<ChallengeRewardDto> rewardDTOs);

    List<ChallengeRewardDto> getRewards();

    void setQuestions(List<QuestionDTO> questionDTOs);

    void setCurrentStagePreviousQuestionId(long questionId);

    /**
     * The per-stage previous question id, vote and power-up are Optional because a stage may not
     * have set them yet.
     */
    Optional<Long> getCurrentStagePreviousQuestionId();

    Optional<Vote> getCurrentStageVote();

    void setCurrentStageVote(Vote vote);

    Optional<PowerUp> getCurrentStagePowerUp();

    void setCurrentStagePowerUp(PowerUp powerUp);

    /**
     * Extra time, second chance and double chance each pair a method that turns the option on with
     * a query that reports it.
     */
    boolean hasUsedExtraTime();

    void activateExtraTime();

    void useSecondChance();

    boolean hasUsedSecondChance();

    void activateDoubleChance();

    boolean hasDoubleChance();

    int getCurrentStage();

    void setCurrentStageAnswerId(int answerId);

    int getCurrentStageAnswerId();

    /**
     * Lets callers check whether an answer exists before reading getCurrentStageAnswerId, which
     * returns a plain int.
     */
    boolean hasAnswerForCurrentStage();

    void advanceStage();

    void clearCurrentStageInformation();

    ChallengeGameRules getGameRules();

}
