package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

/**
 * Forwards every click to the fragment's question-text handler, ignoring the clicked view.
 */
class ShowQuestionClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  ShowQuestionClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onQuestionTextClicked();
  }
}
