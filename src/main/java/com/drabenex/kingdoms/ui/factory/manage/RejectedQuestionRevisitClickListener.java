package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Calls the third-button handler; the clicked view is ignored.
 */
class RejectedQuestionRevisitClickListener
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  RejectedQuestionRevisitClickListener(ManageRejectedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onThirdButtonClick();
  }
}
