/*
 * Starts the invite action on click: an InviteTwitterTask with the loading text and the dialog's
 * Twitter manager runs with the dialog as host.
 */
package com.drabenex.gamescommon.social;

import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.utils.Logger;

class InviteClickListener
  implements View.OnClickListener
{
  final TwitterActionsDialog dialog;
  
  InviteClickListener(TwitterActionsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    Logger.d("TwitterActionsDialog", "invite click");
    new InviteTwitterTask(this, dialog.getString(R.string.loading), dialog.twitterManager).execute(dialog);
  }
}
