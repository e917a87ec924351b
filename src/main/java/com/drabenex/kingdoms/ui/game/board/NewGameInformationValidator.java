package com.drabenex.kingdoms.ui.game.board;

import com.drabenex.kingdoms.domain.interactors.GetCampaignInteractor;
import com.drabenex.kingdoms.dto.GameDto;

/**
 * Decides what a game just opened on the board announces first: the versus screen for a new game
 * against a chosen opponent, else the lives reward information. Each is offered once per board.
 */
class NewGameInformationValidator {

    final GameBoardFragment fragment;
    private boolean rewardsInformationShown;

    NewGameInformationValidator(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A new game (first round, no tile played yet, the player's turn) against a chosen, not
     * random, opponent.
     */
    boolean shouldShowVersusScreen(GetCampaignInteractor campaignInteractor) {
        GameDto game = fragment.game;
        return game != null && game.getBoard() != null && game.getOpponent() != null
                && game.getRound() <= 1 && !game.getBoard().hasPlayedTiles() && game.isMyTurn()
                && !game.isRandomOpponent();
    }

    boolean shouldShowRewardsInformation() {
        GameDto game = fragment.game;
        if (rewardsInformationShown || game == null || !game.isLifeRewardAvailable()) {
            return false;
        }
        rewardsInformationShown = true;
        return true;
    }
}
