/*
 * Forwards a click, along with the clicked view, to the bomb handler of the
 * ChallengeQuestionFragment_ it was built with.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class BombClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  BombClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onBombButtonClicked(view);
  }
}
