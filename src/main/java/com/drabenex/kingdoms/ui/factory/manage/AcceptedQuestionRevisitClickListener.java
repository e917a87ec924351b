/*
 * Calls the fragment's third-button handler on every click; the clicked view is ignored, so any
 * view can share it.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class AcceptedQuestionRevisitClickListener
  implements View.OnClickListener
{
  final ManageAcceptedQuestionFragment_ fragment;

  AcceptedQuestionRevisitClickListener(ManageAcceptedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onThirdButtonClick();
  }
}
