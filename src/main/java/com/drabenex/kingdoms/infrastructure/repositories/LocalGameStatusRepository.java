/*
 * Holds one challenge in memory as a set of fields that callers read and write between screens. A
 * game starts with resetGameStatus and then setQuestions; each stage records its answer id, vote,
 * power-up and timer flags, and getters wrap fields that may be unset in Optional. A stage ends
 * with advanceStage on a right answer, then clearCurrentStageInformation, which moves to the next
 * question only if the stage advanced.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import com.drabenex.kingdoms.domain.model.ChallengeGameRules;
import com.drabenex.kingdoms.domain.repositories.GameStatusRepository;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChallengeRewardDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.ChallengeGameStatus;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.Vote;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the challenge being played, kept in memory for the whole app. Stages count from 1;
 * the question list holds the stage questions followed by spares that a swap draws from. The
 * second chance lasts the whole game, the rest of the stage state is cleared per stage.
 */
public class LocalGameStatusRepository implements GameStatusRepository {

    /**
     * Marks that no time warning has played this stage; clearCurrentStageInformation puts it back.
     */
    private static final int NO_WARNING_PLAYED = Integer.MAX_VALUE;

    /**
     * Fixed for every game: resetGameStatus leaves it, so all challenges share these rules.
     */
    private final ChallengeGameRules gameRules = new ChallengeGameRules(30000, 5000, 50L);

    private ChallengeGameStatus currentGameStatus = ChallengeGameStatus.IN_PROGRESS;
    private List<AnswerDTO> answers = new ArrayList<>();
    private List<QuestionDTO> questions = new ArrayList<>();
    private List<ChallengeRewardDto> rewards = new ArrayList<>();
    /**
     * Index into questions; setQuestions and resetGameStatus put it back to 0, and
     * loadNextQuestion is the only step that raises it.
     */
    private int currentQuestionIndex;
    private int currentStage = 1;
    /**
     * Set by advanceStage and consumed by the next clearCurrentStageInformation, so the question
     * index moves exactly once per advanced stage.
     */
    private boolean stageAdvanced;
    private boolean usedSecondChance;

    private int currentStageAnswerId = AnswerDTO.NOT_ANSWERED;
    private Long currentStagePreviousQuestionId;
    private Vote currentStageVote;
    private PowerUp currentStagePowerUp;
    private boolean usedExtraTime;
    private boolean doubleChance;
    private int lastTimeWarningPlayed = NO_WARNING_PLAYED;

    @Override
    public void setCurrentGameStatus(ChallengeGameStatus gameStatus) {
        this.currentGameStatus = gameStatus;
    }

    @Override
    public ChallengeGameStatus getCurrentGameStatus() {
        return currentGameStatus;
    }

    @Override
    public void addAnswer(AnswerDTO answerDTO) {
        answers.add(answerDTO);
    }

    @Override
    public List<AnswerDTO> getAnswers() {
        return answers;
    }

    @Override
    public QuestionDTO getCurrentQuestion() {
        // On the empty ArrayList left by resetGameStatus this throws IndexOutOfBoundsException, so
        // setQuestions must come before it.
        return questions.get(currentQuestionIndex);
    }

    @Override
    public void loadNextQuestion() {
        // No bounds check: stepping past the last question only fails at the next
        // getCurrentQuestion.
        currentQuestionIndex++;
    }

    @Override
    public int getLastTimeWarningPlayed() {
        return lastTimeWarningPlayed;
    }

    @Override
    public void setLastTimeWarningPlayed(int warning) {
        this.lastTimeWarningPlayed = warning;
    }

    @Override
    public void resetGameStatus() {
        currentGameStatus = ChallengeGameStatus.IN_PROGRESS;
        answers = new ArrayList<>();
        questions = new ArrayList<>();
        rewards = new ArrayList<>();
        currentQuestionIndex = 0;
        currentStage = 1;
        // Cleared before clearCurrentStageInformation runs, so an advance left from the last game
        // does not push the fresh index from 0 to 1.
        stageAdvanced = false;
        usedSecondChance = false;
        clearCurrentStageInformation();
    }

    @Override
    public void setRewards(List<ChallengeRewardDto> rewardDTOs) {
        // Keeps the caller's list itself, not a copy.
        this.rewards = rewardDTOs;
    }

    @Override
    public List<ChallengeRewardDto> getRewards() {
        return rewards;
    }

    @Override
    public void setQuestions(List<QuestionDTO> questionDTOs) {
        this.questions = questionDTOs;
        // A new list is always read from its first question.
        this.currentQuestionIndex = 0;
    }

    @Override
    public void setCurrentStagePreviousQuestionId(long questionId) {
        this.currentStagePreviousQuestionId = questionId;
    }

    @Override
    public Optional<Long> getCurrentStagePreviousQuestionId() {
        return Optional.ofNullable(currentStagePreviousQuestionId);
    }

    @Override
    public Optional<Vote> getCurrentStageVote() {
        return Optional.ofNullable(currentStageVote);
    }

    @Override
    public void setCurrentStageVote(Vote vote) {
        this.currentStageVote = vote;
    }

    @Override
    public Optional<PowerUp> getCurrentStagePowerUp() {
        return Optional.ofNullable(currentStagePowerUp);
    }

    @Override
    public void setCurrentStagePowerUp(PowerUp powerUp) {
        this.currentStagePowerUp = powerUp;
    }

    @Override
    public boolean hasUsedExtraTime() {
        return usedExtraTime;
    }

    @Override
    public void activateExtraTime() {
        usedExtraTime = true;
    }

    @Override
    public void useSecondChance() {
        usedSecondChance = true;
    }

    @Override
    public boolean hasUsedSecondChance() {
        return usedSecondChance;
    }

    @Override
    public void activateDoubleChance() {
        doubleChance = true;
    }

    @Override
    public boolean hasDoubleChance() {
        return doubleChance;
    }

    @Override
    public int getCurrentStage() {
        return currentStage;
    }

    @Override
    public void setCurrentStageAnswerId(int answerId) {
        this.currentStageAnswerId = answerId;
    }

    @Override
    public int getCurrentStageAnswerId() {
        return currentStageAnswerId;
    }

    @Override
    public boolean hasAnswerForCurrentStage() {
        // An answer id of NOT_ANSWERED counts as no answer, so storing that value with
        // setCurrentStageAnswerId also clears it.
        return currentStageAnswerId != AnswerDTO.NOT_ANSWERED;
    }

    /**
     * The next stage is played on the next question of the list, loaded once this stage's answer
     * has been recorded (clearCurrentStageInformation): a right answer advances the stage first.
     */
    @Override
    public void advanceStage() {
        // Example: on stage 1 with index 0, this call reaches stage 2 and the following clear
        // moves the index to 1; without this call, the clear keeps index 0.
        currentStage++;
        stageAdvanced = true;
    }

    @Override
    public void clearCurrentStageInformation() {
        // Calling the clear again without a new advance only resets the stage fields and never
        // skips a question.
        if (stageAdvanced) {
            stageAdvanced = false;
            loadNextQuestion();
        }
        currentStageAnswerId = AnswerDTO.NOT_ANSWERED;
        currentStagePreviousQuestionId = null;
        currentStageVote = null;
        currentStagePowerUp = null;
        // Extra time and double chance are per stage, so a power-up used in one stage does not
        // carry to the next.
        usedExtraTime = false;
        doubleChance = false;
        lastTimeWarningPlayed = NO_WARNING_PLAYED;
    }

    @Override
    public ChallengeGameRules getGameRules() {
        return gameRules;
    }
}
