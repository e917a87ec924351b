package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Listener 4 calls the second-button handler, not the fourth; the clicked view is ignored.
 */
class ManageAcceptedQuestionClickListener4
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  ManageAcceptedQuestionClickListener4(ManageAcceptedQuestionFragment_ paramManageAcceptedQuestionFragment_)
  {
    this.fragment = paramManageAcceptedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onSecondButtonClick();
  }
}
