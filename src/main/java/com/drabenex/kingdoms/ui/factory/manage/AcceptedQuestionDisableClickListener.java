package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Calls the second-button handler; the clicked view is ignored.
 */
class AcceptedQuestionDisableClickListener
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  AcceptedQuestionDisableClickListener(ManageAcceptedQuestionFragment_ paramManageAcceptedQuestionFragment_)
  {
    this.fragment = paramManageAcceptedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onSecondButtonClick();
  }
}
