/*
 * Maps each of the four power-ups to its effect on a ChallengeQuestionPresenter, filled once in
 * the constructor; the presenter's applyPowerUp looks up an entry and runs it. The strategies work
 * through the presenter's package-visible view, game status interactor and load methods.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.PowerUp;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PowerUpActionStrategyMap extends HashMap<PowerUp, PowerUpActionStrategy> {

    public PowerUpActionStrategyMap() {
        super();
        // Plays the bomb sound and switches every answer returned by pickWrongAnswers to its
        // bombed state.
        put(PowerUp.BOMB, presenter -> {
            presenter.view.playSound(R.raw.sfx_powerup_bomb);
            Stream.of(pickWrongAnswers(presenter.gameStatusInteractor.getCurrentQuestion())).forEach(answer -> presenter.view.switchAnswerToBombed(answer));
        });
        put(PowerUp.DOUBLE_CHANCE, presenter -> {
            presenter.view.playSound(R.raw.sfx_powerup_doublechance);
            presenter.view.playDoubleChanceAnimation();
            presenter.setDoubleChanceActivated();
        });
        // Extends the timer by restarting it with the remaining time plus 15000 ms, so 7000 ms
        // remaining becomes a new countdown of 22000 ms.
        put(PowerUp.EXTRA_TIME, presenter -> {
            presenter.view.playSound(R.raw.sfx_powerup_extratime);
            presenter.gameStatusInteractor.activateExtraTime();
            long milliseconds = presenter.view.getCurrentRemainingMilliseconds();
            presenter.view.stopCountdownBar();
            presenter.view.initializeCountdownTimer(milliseconds + 15000, presenter.getCountdownInterval());
        });
        // Stores the current question id as the previous one before loading the next question,
        // then restarts the timer at full time and redraws the question and answers.
        put(PowerUp.SWAP_QUESTION, presenter -> {
            presenter.view.playSound(R.raw.sfx_powerup_skip);
            presenter.gameStatusInteractor.setCurrentStagePreviousQuestionId(presenter.gameStatusInteractor.getCurrentQuestion().getId());
            presenter.gameStatusInteractor.loadNextQuestion();
            int totalTime = presenter.getTotalTimeInMillis();
            presenter.view.stopCountdownBar();
            presenter.view.initializeCountdownTimer(totalTime, presenter.getCountdownInterval());
            presenter.loadQuestion();
            presenter.loadAnswers();
        });
    }

    // Answer indexes to bomb: all wrong answers except one kept at random.
    private ArrayList<Integer> pickWrongAnswers(QuestionDTO question) {
        ArrayList<Integer> integerList = new ArrayList<>();
        for (int i = 0; i < question.getAnswers().size(); i++) {
            integerList.add(i);
        }
        // Before the shuffle each value equals its position, so removing at the correct answer's
        // index removes that answer. With four answers and correct answer 2, the list becomes [0,
        // 1, 3], and dropping the first entry after the shuffle leaves two answers to bomb.
        integerList.remove(question.getCorrectAnswer());
        Collections.shuffle(integerList);
        integerList.remove(0);
        return integerList;
    }

}
