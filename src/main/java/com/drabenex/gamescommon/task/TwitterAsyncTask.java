/*
 * Base for tasks that act on a Twitter account. execute logs in through TwitterManager with a
 * TwitterLoginCallback instead of running at once, and executeAfterLogin starts the actual run,
 * whose doInBackground is sealed to call the subclass's runInBackground. postToUi delivers a
 * message to the activity's UI thread.
 */
package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.social.twitter.TwitterManager;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;

public abstract class TwitterAsyncTask<Host, Result>
  extends DialogErrorManagedAsyncTask<Host, Result>
{
  protected TwitterManager twitterManager;
  
  public TwitterAsyncTask(String message, TwitterManager twitterManager)
  {
    super(message);
    this.twitterManager = twitterManager;
  }
  
  @Override
  public final Object doInBackground()
    throws Exception
  {
    return runInBackground();
  }
  
  @Override
  public boolean execute(Host host)
  {
    FragmentActivity activity = getHostActivity(host);
    Logger.d("TwitterAsyncTask", "execute");
    TwitterLoginCallback loginCallback = new TwitterLoginCallback(this, activity, host);
    twitterManager.login(activity, loginCallback);
    // Returns true in every case, regardless of how login turns out.
    return true;
  }
  
  /**
   * Runs the task itself; the login callback calls it once the session is active.
   */
  final boolean executeAfterLogin(Host host)
  {
    return super.execute(host);
  }
  
  protected abstract Result runInBackground()
    throws Exception;
  
  @Override
  protected void onException(Host host, Exception exception)
  {
    super.onException(host, exception);
  }
  
  protected void postToUi(final FragmentActivity activity, final String message)
  {
    // With a null activity the message is dropped without error.
    if (activity != null) {
      activity.runOnUiThread(new UiMessageRunnable(this, activity, message));
    }
  }
}
