package com.drabenex.gamescommon.social;

import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.tools.social.twitter.TwitterManager;

/**
 * Follows the twitter_account_name account after login. Only success calls trackFollow on the
 * dialog.
 */
class FollowTwitterTask
  extends TwitterAsyncTask<TwitterActionsDialog, Void>
{
  final FollowClickListener clickListener;
  
  FollowTwitterTask(FollowClickListener paramFollowClickListener, String paramString, TwitterManager paramTwitterManager)
  {
    super(paramString, paramTwitterManager);
    clickListener = paramFollowClickListener;
  }
  
  @Override
  protected void onError(TwitterActionsDialog paramTwitterActionsDialog, Exception paramException)
  {
    Toast.makeText(paramTwitterActionsDialog.getActivity(), R.string.twitter_follow_failure, 1).show();
    // As in the invite task, this is turned off before super.onError so the toast reports the
    // failure.
    setShowError(false);
    super.onError(paramTwitterActionsDialog, paramException);
    paramTwitterActionsDialog.dismiss();
  }
  
  @Override
  protected void onSuccess(TwitterActionsDialog paramTwitterActionsDialog, Void paramVoid)
  {
    clickListener.dialog.trackFollow();
    Toast.makeText(getActivity(), R.string.twitter_follow_success, 1).show();
    super.onSuccess(paramTwitterActionsDialog, paramVoid);
    paramTwitterActionsDialog.dismiss();
  }
  
  @Override
  protected Void runInBackground()
    throws Exception
  {
    // This is the same account name that the invite tweet mentions.
    twitterManager.follow(clickListener.dialog.getString(R.string.twitter_account_name));
    return null;
  }
}
