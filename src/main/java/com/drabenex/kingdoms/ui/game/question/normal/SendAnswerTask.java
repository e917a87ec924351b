/*
 * Sends the player's answer and game result for the fragment's game in the background, then
 * updates the fragment and its game status manager with the returned game. On success it stores
 * the new game and marks the vote request finished. Depending on whether the user left or the vote
 * finished, it then rates the last answer and animates the vote buttons out, or it finishes the
 * game. On failure it records the exception, re-enables the vote buttons and finishes the game if
 * the question is already closed.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class SendAnswerTask extends AuthDialogErrorManagedAsyncTask<QuestionFragment, GameDto> {

    final QuestionFragment fragment;
    final boolean isVoteRequest;

    SendAnswerTask(QuestionFragment fragment, boolean isVoteRequest) {

        this.fragment = fragment;
        this.isVoteRequest = isVoteRequest;
    }


    @Override
    public GameDto doInBackground() throws Exception {
        // gameDto is null until a game has been received, and in that case the status argument is
        // null.
        return this.fragment.gameDataSource.sendAnswer(this.fragment.questionValues.getGameId(),
                this.fragment.gameStatusManager.getGameAnswer(),
                this.fragment.gameDto != null ? this.fragment.gameDto.getGameStatus() : null,
                this.fragment.gameStatusManager.getGameResult());
    }

    @Override
    protected void onPostExecute(QuestionFragment activity, GameDto result) {
        super.onPostExecute(activity, result);

        fragment.voteRequested = false;

        activity.onTurnFinished(result);

        activity.gameDto = result;

        activity.dismissLoadingDialog();

        activity.gameStatusManager.setVoteRequestException(null);
        activity.gameStatusManager.setVoteRequestFinished(true);

        if (result.isEnded()) {
            this.fragment.trackGameFinish(activity, result);
        }

        if (activity.userLeftQuestion || activity.gameStatusManager.getVoteFinished()) {
            activity.dismissLoadingDialog();
            // Rating is skipped when this task was itself a vote request.
            if (!activity.userLeftQuestion && this.fragment.gameStatusManager.isQuestionAnswered()) {
                if (!isVoteRequest) {
                    this.fragment.sendLastAnswerRating();
                }
                activity.animateVoteButtonsOut();
            } else {
                activity.finishGame();
            }
        }
    }

    @Override
    protected void onException(QuestionFragment activity, Exception exception) {
        this.fragment.voteRequested = false;
        activity.gameStatusManager.setVoteRequestException(exception);
        activity.gameStatusManager.setVoteRequestFinished(false);

        activity.setVoteButtonsClickable(true);
        activity.dismissLoadingDialog();

        if (activity.isQuestionClosed()) {
            activity.finishGame();
        }


    }
}
