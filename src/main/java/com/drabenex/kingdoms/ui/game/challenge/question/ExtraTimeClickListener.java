/*
 * Forwards a click, together with the clicked view, to the extra time handler of its
 * ChallengeQuestionFragment_.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class ExtraTimeClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  ExtraTimeClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onExtraTimeButtonClicked(view);
  }
}
