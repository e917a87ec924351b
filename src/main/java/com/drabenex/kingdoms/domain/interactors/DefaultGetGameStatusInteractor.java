/*
 * Forwards every call of the challenge game-state contract to one GameStatusRepository. That
 * repository holds the shared state: stage, question, answers, status, per-stage choices, rules
 * and rewards. All methods but getRewardForCurrentStage delegate one-to-one, so any required call
 * order belongs to the repository and its callers. getRewardForCurrentStage is the only place that
 * derives a value, combining the current stage with the stored reward list.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.ChallengeGameRules;
import com.drabenex.kingdoms.domain.repositories.GameStatusRepository;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChallengeRewardDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.ChallengeGameStatus;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.Vote;

import com.annimon.stream.Optional;

import java.util.List;

public class DefaultGetGameStatusInteractor implements GetGameStatusInteractor {

    /**
     * Sole holder of game state, since this class keeps none of its own. Two interactors built on
     * the same repository therefore see the same values.
     */
    private GameStatusRepository gameStatusRepository;

    public DefaultGetGameStatusInteractor(GameStatusRepository gameStatusRepository) {
        this.gameStatusRepository = gameStatusRepository;
    }

    @Override
    public void activateDoubleChance() {
        gameStatusRepository.activateDoubleChance();
    }

    @Override
    public void activateExtraTime() {
        gameStatusRepository.activateExtraTime();
    }

    @Override
    public void advanceStage() {
        gameStatusRepository.advanceStage();
    }

    @Override
    public void clearCurrentStageInformation() {
        gameStatusRepository.clearCurrentStageInformation();
    }

    @Override
    public List<AnswerDTO> getAnswers() {
        return gameStatusRepository.getAnswers();
    }

    @Override
    public ChallengeGameStatus getCurrentGameStatus() {
        return gameStatusRepository.getCurrentGameStatus();
    }

    @Override
    public QuestionDTO getCurrentQuestion() {
        return gameStatusRepository.getCurrentQuestion();
    }

    @Override
    public int getCurrentStage() {
        return gameStatusRepository.getCurrentStage();
    }

    @Override
    public int getCurrentStageAnswerId() {
        return gameStatusRepository.getCurrentStageAnswerId();
    }

    @Override
    public Optional<PowerUp> getCurrentStagePowerUp() {
        return gameStatusRepository.getCurrentStagePowerUp();
    }

    @Override
    public Optional<Long> getCurrentStagePreviousQuestionId() {
        return gameStatusRepository.getCurrentStagePreviousQuestionId();
    }

    @Override
    public Optional<Vote> getCurrentStageVote() {
        return gameStatusRepository.getCurrentStageVote();
    }

    @Override
    public ChallengeGameRules getGameRules() {
        return gameStatusRepository.getGameRules();
    }

    @Override
    public int getLastTimeWarningPlayed() {
        return gameStatusRepository.getLastTimeWarningPlayed();
    }

    @Override
    public ChallengeRewardDto getRewardForCurrentStage() {
        // Stage 1 yields a fresh, empty reward without touching the list. Stage n above 1 reads
        // index n - 1, so stage 3 reads rewards.get(2), the third element. setRewards must
        // therefore have stored at least n entries, or List.get throws IndexOutOfBoundsException.
        // The stage is read from the repository twice, here and in isFirstStage, so both reads
        // must agree.
        return isFirstStage() ? new ChallengeRewardDto() : gameStatusRepository.getRewards().get(getCurrentStage() - 1);
    }

    /**
     * True only for stage exactly 1. Any other value, including 0, takes the list path in
     * getRewardForCurrentStage.
     */
    private boolean isFirstStage() {
        return getCurrentStage() == 1;
    }

    @Override
    public boolean hasAnswerForCurrentStage() {
        return gameStatusRepository.hasAnswerForCurrentStage();
    }

    @Override
    public boolean hasDoubleChance() {
        return gameStatusRepository.hasDoubleChance();
    }

    @Override
    public boolean hasUsedExtraTime() {
        return gameStatusRepository.hasUsedExtraTime();
    }

    @Override
    public boolean hasUsedSecondChance() {
        return gameStatusRepository.hasUsedSecondChance();
    }

    @Override
    public void loadNextQuestion() {
        gameStatusRepository.loadNextQuestion();
    }

    @Override
    public void resetGameStatus() {
        gameStatusRepository.resetGameStatus();
    }

    @Override
    public void setCurrentGameStatus(ChallengeGameStatus currentGameStatus) {
        gameStatusRepository.setCurrentGameStatus(currentGameStatus);
    }

    @Override
    public void setCurrentStageAnswerId(int currentStageAnswerId) {
        gameStatusRepository.setCurrentStageAnswerId(currentStageAnswerId);
    }

    @Override
    public void setCurrentStagePowerUp(PowerUp currentStagePowerUp) {
        gameStatusRepository.setCurrentStagePowerUp(currentStagePowerUp);
    }

    @Override
    public void setCurrentStagePreviousQuestionId(long currentStagePreviousQuestionId) {
        gameStatusRepository.setCurrentStagePreviousQuestionId(currentStagePreviousQuestionId);
    }

    @Override
    public void setCurrentStageVote(Vote currentStageVote) {
        gameStatusRepository.setCurrentStageVote(currentStageVote);
    }

    @Override
    public void setLastTimeWarningPlayed(int lastTimeWarningPlayed) {
        gameStatusRepository.setLastTimeWarningPlayed(lastTimeWarningPlayed);
    }

    @Override
    public void setQuestions(List<QuestionDTO> questions) {
        gameStatusRepository.setQuestions(questions);
    }

    @Override
    public void setRewards(List<ChallengeRewardDto> rewards) {
        // Stores the list that getRewardForCurrentStage indexes by stage. Call it before asking
        // for a reward at stage 2 or later.
        gameStatusRepository.setRewards(rewards);
    }

    @Override
    public void useSecondChance() {
        gameStatusRepository.useSecondChance();
    }
}
