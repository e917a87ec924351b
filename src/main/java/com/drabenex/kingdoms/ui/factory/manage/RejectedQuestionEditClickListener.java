package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Forwards every click to onFirstButtonClick; which view was clicked is never read.
 */
class RejectedQuestionEditClickListener
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  RejectedQuestionEditClickListener(ManageRejectedQuestionFragment_ paramManageRejectedQuestionFragment_)
  {
    this.fragment = paramManageRejectedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onFirstButtonClick();
  }
}
