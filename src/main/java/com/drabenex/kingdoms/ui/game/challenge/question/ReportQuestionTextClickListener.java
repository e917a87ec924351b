/*
 * Forwards a click on the question text to the fragment's onQuestionTextClicked handler, without
 * passing the view.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.view.View;

class ReportQuestionTextClickListener
    implements View.OnClickListener {
  final ChallengeQuestionFragment_ fragment;

  ReportQuestionTextClickListener(ChallengeQuestionFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onQuestionTextClicked();
  }
}
