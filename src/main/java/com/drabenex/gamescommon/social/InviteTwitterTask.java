package com.drabenex.gamescommon.social;

import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.tools.social.twitter.TwitterManager;

/**
 * Posts an invite tweet after a Twitter login. The host dialog is dismissed after either outcome.
 */
class InviteTwitterTask
  extends TwitterAsyncTask<TwitterActionsDialog, Void>
{
  final InviteClickListener clickListener;
  
  InviteTwitterTask(InviteClickListener clickListener, String paramString, TwitterManager paramTwitterManager)
  {
    super(paramString, paramTwitterManager);
    this.clickListener = clickListener;
  }
  
  @Override
  protected void onError(TwitterActionsDialog paramTwitterActionsDialog, Exception paramException)
  {
    Toast.makeText(paramTwitterActionsDialog.getActivity(), R.string.twitter_invite_failure, 1).show();
    // Turned off before super.onError runs, so the toast above reports the failure.
    setShowError(false);
    super.onError(paramTwitterActionsDialog, paramException);
    paramTwitterActionsDialog.dismiss();
  }
  
  @Override
  protected void onSuccess(TwitterActionsDialog paramTwitterActionsDialog, Void paramVoid)
  {
    Toast.makeText(paramTwitterActionsDialog.getActivity(), R.string.twitter_invite_success, 1).show();
    super.onSuccess(paramTwitterActionsDialog, paramVoid);
    paramTwitterActionsDialog.dismiss();
  }
  
  @Override
  protected Void runInBackground()
    throws Exception
  {
    TwitterManager localTwitterManager = twitterManager;
    String str1 = String.format(clickListener.dialog.getString(R.string.twitter_invite_text), new Object[] { clickListener.dialog.getString(R.string.app_name), clickListener.dialog.credentialsManager.getUsername() });
    // The tweet is the invite text with the app name in the first slot and the username in the
    // second, then " @", the account name, " | " and the web string.
    String str2 = str1 + " @" + clickListener.dialog.getString(R.string.twitter_account_name) + " | " + clickListener.dialog.getString(R.string.web);
    localTwitterManager.broadcast(str2);
    return null;
  }
}
