package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Forwards every click to onThirdButtonClick; which view was clicked is never read.
 */
class AcceptedQuestionRevisitClickListener
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  AcceptedQuestionRevisitClickListener(ManageAcceptedQuestionFragment_ paramManageAcceptedQuestionFragment_)
  {
    this.fragment = paramManageAcceptedQuestionFragment_;
  }

  public void onClick(View paramView)
  {
    this.fragment.onThirdButtonClick();
  }
}
