package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Listener 3 calls the fourth-button handler, not the third; the clicked view is ignored.
 */
class ManageRejectedQuestionClickListener3
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  ManageRejectedQuestionClickListener3(ManageRejectedQuestionFragment_ paramManageRejectedQuestionFragment_)
  {
    this.fragment = paramManageRejectedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onFourthButtonClick();
  }
}
