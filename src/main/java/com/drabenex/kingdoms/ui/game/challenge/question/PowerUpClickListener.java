package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

/**
 * Passes the clicked view on to the fragment's bomb button handler.
 */
class PowerUpClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  PowerUpClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onBombButtonClicked(view);
  }
}
