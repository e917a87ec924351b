/*
 * Forwards a click to the fragment's onPositiveVoteClicked handler without passing the clicked
 * view along.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class PositiveVoteClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  PositiveVoteClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onPositiveVoteClicked();
  }
}
