package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Calls the fourth-button handler; the clicked view is ignored.
 */
class RejectedQuestionViewReportsClickListener
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  RejectedQuestionViewReportsClickListener(ManageRejectedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onFourthButtonClick();
  }
}
