/*
 * Follows the account named in the twitter_account_name resource once the Twitter task base has a
 * session, then reports the outcome by toast and dismisses the dialog in either case.
 */
package com.drabenex.gamescommon.social;

import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.tools.social.twitter.TwitterManager;

class FollowTwitterTask
  extends TwitterAsyncTask<TwitterActionsDialog, Void>
{
  final FollowClickListener clickListener;
  
  FollowTwitterTask(FollowClickListener clickListener, String message, TwitterManager twitterManager)
  {
    super(message, twitterManager);
    this.clickListener = clickListener;
  }
  
  @Override
  protected void onError(TwitterActionsDialog dialog, Exception exception)
  {
    Toast.makeText(dialog.getActivity(), R.string.twitter_follow_failure, Toast.LENGTH_LONG).show();
    // Error display is switched off before super.onError runs, and the toast above reports the
    // failure instead.
    setShowError(false);
    super.onError(dialog, exception);
    dialog.dismiss();
  }
  
  @Override
  protected void onSuccess(TwitterActionsDialog dialog, Void result)
  {
    // Only a successful follow is recorded through trackFollow.
    clickListener.dialog.trackFollow();
    Toast.makeText(getActivity(), R.string.twitter_follow_success, Toast.LENGTH_LONG).show();
    super.onSuccess(dialog, result);
    dialog.dismiss();
  }
  
  @Override
  protected Void runInBackground()
    throws Exception
  {
    twitterManager.follow(clickListener.dialog.getString(R.string.twitter_account_name));
    return null;
  }
}
