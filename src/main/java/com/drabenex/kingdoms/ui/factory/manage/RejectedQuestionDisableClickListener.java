package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Calls the second-button handler; the clicked view is ignored.
 */
class RejectedQuestionDisableClickListener
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  RejectedQuestionDisableClickListener(ManageRejectedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onSecondButtonClick();
  }
}
