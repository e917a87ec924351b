/*
 * Posts an invite tweet from the user's Twitter account once the task base has a session, then
 * shows a success or failure toast and dismisses the dialog in both cases.
 */
package com.drabenex.gamescommon.social;

import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.tools.social.twitter.TwitterManager;

class InviteTwitterTask
  extends TwitterAsyncTask<TwitterActionsDialog, Void>
{
  final InviteClickListener clickListener;
  
  InviteTwitterTask(InviteClickListener clickListener, String message, TwitterManager twitterManager)
  {
    super(message, twitterManager);
    this.clickListener = clickListener;
  }
  
  @Override
  protected void onError(TwitterActionsDialog dialog, Exception exception)
  {
    Toast.makeText(dialog.getActivity(), R.string.twitter_invite_failure, Toast.LENGTH_LONG).show();
    setShowError(false);
    super.onError(dialog, exception);
    dialog.dismiss();
  }
  
  @Override
  protected void onSuccess(TwitterActionsDialog dialog, Void result)
  {
    Toast.makeText(dialog.getActivity(), R.string.twitter_invite_success, Toast.LENGTH_LONG).show();
    super.onSuccess(dialog, result);
    dialog.dismiss();
  }
  
  @Override
  protected Void runInBackground()
    throws Exception
  {
    // The invite format gets the app name as its first argument and the stored username as its
    // second.
    String inviteText = String.format(clickListener.dialog.getString(R.string.twitter_invite_text), new Object[] { clickListener.dialog.getString(R.string.app_name), clickListener.dialog.credentialsManager.getUsername() });
    // The account handle and web string are appended, so invite text T, account A and web string W
    // give the tweet "T @A | W".
    String tweet = inviteText + " @" + clickListener.dialog.getString(R.string.twitter_account_name) + " | " + clickListener.dialog.getString(R.string.web);
    twitterManager.broadcast(tweet);
    return null;
  }
}
