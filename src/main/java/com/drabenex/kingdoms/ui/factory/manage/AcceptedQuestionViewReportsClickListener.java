package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Listener 2 calls the fourth-button handler, not the second; the clicked view is ignored.
 */
class ManageAcceptedQuestionClickListener2
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  ManageAcceptedQuestionClickListener2(ManageAcceptedQuestionFragment_ paramManageAcceptedQuestionFragment_)
  {
    this.fragment = paramManageAcceptedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onFourthButtonClick();
  }
}
