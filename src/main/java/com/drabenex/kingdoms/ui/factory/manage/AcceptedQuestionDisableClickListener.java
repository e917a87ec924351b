package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

/**
 * Calls the second-button handler; the clicked view is ignored.
 */
class AcceptedQuestionDisableClickListener
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  AcceptedQuestionDisableClickListener(ManageAcceptedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onSecondButtonClick();
  }
}
