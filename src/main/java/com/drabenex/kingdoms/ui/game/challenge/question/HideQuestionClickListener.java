package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

/**
 * Forwards clicks to the fragment's positive-vote handler; the clicked view is not passed.
 */
class HideQuestionClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  HideQuestionClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onPositiveVoteClicked();
  }
}
