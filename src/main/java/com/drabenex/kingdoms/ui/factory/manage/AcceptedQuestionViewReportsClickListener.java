package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Calls the fourth-button handler; the clicked view is ignored.
 */
class AcceptedQuestionViewReportsClickListener
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  AcceptedQuestionViewReportsClickListener(ManageAcceptedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onFourthButtonClick();
  }
}
