/*
 * Forwards a click, together with the clicked view, to the double chance handler of its
 * ChallengeQuestionFragment_.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class DoubleChanceClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  DoubleChanceClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onDoubleChanceButtonClicked(view);
  }
}
