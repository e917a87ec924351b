/*
 * Records the player's answer for the current stage. It gathers the answer id, the question ids
 * and any power-up or vote from the game status interactor into an AnswerDTO, then adds it to the
 * game status repository.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.GameStatusRepository;
import com.drabenex.kingdoms.dto.AnswerDTO;

import com.annimon.stream.Optional;

public class DefaultAnswerQuestionInteractor implements AnswerQuestionInteractor {

    private GetGameStatusInteractor gameStatusInteractor;
    private GameStatusRepository gameStatusRepository;

    public DefaultAnswerQuestionInteractor(GetGameStatusInteractor gameStatusInteractor, GameStatusRepository gameStatusRepository) {
        this.gameStatusInteractor = gameStatusInteractor;
        this.gameStatusRepository = gameStatusRepository;
    }

    private AnswerDTO buildAnswerDto() {
        AnswerDTO answer = new AnswerDTO();
        answer.setAnswer(gameStatusInteractor.getCurrentStageAnswerId());
        fillQuestionIds(answer);
        // Power-up and vote are optional. When either is absent its setter is never called, so the
        // DTO keeps its default for that field.
        gameStatusInteractor.getCurrentStagePowerUp().ifPresent(answer::setPowerUp);
        gameStatusInteractor.getCurrentStageVote().ifPresent(answer::setVote);
        return answer;
    }

    @Override
    public void execute() {
        AnswerDTO answer = buildAnswerDto();
        gameStatusRepository.addAnswer(answer);
    }

    /**
     * If previousQuestionId.isPresent() is true, the previous id is the question id and the current one is
     * the replacement id. Otherwise only the current id is set.
     */
    private void fillQuestionIds(AnswerDTO answer) {
        Optional<Long> previousQuestionId = gameStatusInteractor.getCurrentStagePreviousQuestionId();
        // The current id is narrowed to int, while the previous id stays a Long. For example,
        // previous 12 and current 40 give question id 12 and replacement id 40.
        int currentQuestionId = (int) gameStatusInteractor.getCurrentQuestion().getId();
        if (previousQuestionId.isPresent()) {
            answer.setQuestionId(previousQuestionId.get());
            answer.setReplaceQuestionId(currentQuestionId);
        } else {
            answer.setQuestionId(currentQuestionId);
        }
    }
}
