package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Listener 4 calls the third-button handler, not the fourth; the clicked view is ignored.
 */
class ManageRejectedQuestionClickListener4
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  ManageRejectedQuestionClickListener4(ManageRejectedQuestionFragment_ paramManageRejectedQuestionFragment_)
  {
    this.fragment = paramManageRejectedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onThirdButtonClick();
  }
}
