package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Listener 5 calls the second-button handler; the clicked view is ignored.
 */
class ManageRejectedQuestionClickListener5
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  ManageRejectedQuestionClickListener5(ManageRejectedQuestionFragment_ paramManageRejectedQuestionFragment_)
  {
    this.fragment = paramManageRejectedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onSecondButtonClick();
  }
}
