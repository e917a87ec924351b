/*
 * Implements QuestionFragment.Callbacks with empty method bodies, so coin warnings, reports,
 * errors and finished-gameplay results sent to it have no effect.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.GameTileResultDto;
import com.drabenex.kingdoms.dto.QuestionDTO;

class EmptyCallbacks implements QuestionFragment.Callbacks {

    final QuestionFragment fragment;

    EmptyCallbacks(QuestionFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * Nothing happens here, so no not-enough-coins prompt appears.
     */
    @Override
    public void onShowNotEnoughCoins() {
    }

    @Override
    public void onReport(ChannelDto channel, QuestionDTO question, String opponentName) {
    }

    @Override
    public void onGameError(int errorCode, int errorMessage) {
    }

    @Override
    public void onFinishedGameplay(GameTileResultDto channelResultDto) {
    }
}
