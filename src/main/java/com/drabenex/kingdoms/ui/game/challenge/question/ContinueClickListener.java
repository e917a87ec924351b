/*
 * Forwards a click on its view to the fragment's continueButtonClicked handler; the clicked view
 * itself is not passed on.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class ContinueClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  ContinueClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.continueButtonClicked();
  }
}
