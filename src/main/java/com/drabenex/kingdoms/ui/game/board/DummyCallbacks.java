/*
 * Every board callback here has an empty body, so whatever the board reports while this object is
 * its callbacks target has no effect. No screen opens, no ad loads and no result is passed on. The
 * fragment reference is stored by the constructor, and no method here reads it.
 */
package com.drabenex.kingdoms.ui.game.board;

import android.graphics.Bitmap;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.QuestionValuesDto;

/**
 * The callbacks of a board not attached to its activity: nothing happens.
 */
class DummyCallbacks implements GameBoardFragment.Callbacks {

    final GameBoardFragment fragment;

    DummyCallbacks(GameBoardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Going to a question or selecting a tile opens no gameplay screen.
     */
    @Override
    public void onGoToQuestion(QuestionValuesDto questionValues) {
    }

    @Override
    public void onResignButtonClicked() {
    }

    @Override
    public void onGameplayResult(GameDto gameDto) {
    }

    @Override
    public void onOpponentTurn(String opponentName, Bitmap opponentAvatar, int[] avatarPosition) {
    }

    @Override
    public void onGameEnd(GameDto game, boolean playerWon) {
    }

    @Override
    public void onRematch(UserDTO userDTO, boolean allowIncrement) {
    }

    @Override
    public void onHideOpponentTurn() {
    }

    @Override
    public void onCrownLimitReached() {
    }

    @Override
    public void onErrorGoToDashboard() {
    }

    /**
     * Neither the interstitial nor the video is loaded.
     */
    @Override
    public void loadInterstitial(GameDto gameDto) {
    }

    @Override
    public void loadVideo() {
    }

    @Override
    public void onShowNotEnoughCoins() {
    }

    @Override
    public void onGameUpdated(GameDto game) {
    }

    @Override
    public void onSelectedTile(QuestionValuesDto questionValues, GameDto game) {
    }

    @Override
    public void onChatButtonClicked(GameDto game) {
    }

    @Override
    public void onTurnChanged() {
    }

    @Override
    public void onAvatarClicked(UserDTO userDTO) {
    }
}
