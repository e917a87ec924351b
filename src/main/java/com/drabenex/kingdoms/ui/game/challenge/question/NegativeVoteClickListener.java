/*
 * Forwards a click to the fragment's onNegativeVoteClicked handler without passing the clicked
 * view along.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class NegativeVoteClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  NegativeVoteClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onNegativeVoteClicked();
  }
}
