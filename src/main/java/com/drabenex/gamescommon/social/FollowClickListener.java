/*
 * Starts the follow action when its view is clicked: a FollowTwitterTask, built with the loading
 * text and the dialog's Twitter manager, runs with the dialog as host.
 */
package com.drabenex.gamescommon.social;

import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.utils.Logger;

class FollowClickListener
  implements View.OnClickListener
{
  final TwitterActionsDialog dialog;
  
  FollowClickListener(TwitterActionsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    Logger.d("TwitterActionsDialog", "follow click");
    new FollowTwitterTask(this, dialog.getString(R.string.loading), dialog.twitterManager).execute(dialog);
  }
}
