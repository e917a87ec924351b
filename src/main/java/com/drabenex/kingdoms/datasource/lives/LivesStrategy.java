/*
 * Callbacks a game flow makes on answering, game creation and second-chance display, letting an
 * implementation decide when a life is spent.
 */
package com.drabenex.kingdoms.datasource.lives;

import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.GameStatus;

public interface LivesStrategy {
    void answerSent(GameStatus status, GameResult result, boolean secondChanceUsed);

    void gameCreated();

    void secondChanceShown(boolean secondChanceUsed);
}
