/*
 * Calls the fragment's first-button handler on every click; the clicked view is ignored, so any
 * view can share it.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class AcceptedQuestionEditClickListener
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  AcceptedQuestionEditClickListener(ManageAcceptedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onFirstButtonClick();
  }
}
