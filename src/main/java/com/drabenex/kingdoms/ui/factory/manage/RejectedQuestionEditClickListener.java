/*
 * Calls the fragment's first-button handler on every click; the clicked view is ignored, so any
 * view can share it.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

class RejectedQuestionEditClickListener
  implements View.OnClickListener
{
  final ManageRejectedQuestionFragment_ fragment;

  RejectedQuestionEditClickListener(ManageRejectedQuestionFragment_ fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onFirstButtonClick();
  }
}
