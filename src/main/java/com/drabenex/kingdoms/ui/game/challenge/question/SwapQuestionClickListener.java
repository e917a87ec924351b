/*
 * Forwards a click, together with the clicked view, to the swap question handler of its
 * ChallengeQuestionFragment_.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class SwapQuestionClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  SwapQuestionClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onSwapQuestionButtonClicked(view);
  }
}
