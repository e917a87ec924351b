/*
 * Calls the fragment's extra-button handler on every click; the clicked view is ignored, so any
 * view can share it.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class RejectedQuestionSuggestedActionClickListener
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  RejectedQuestionSuggestedActionClickListener(ManageRejectedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onExtraButtonClick();
  }
}
