package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.social.twitter.TwitterManager;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;

/**
 * Base for tasks that need a Twitter session. execute only starts a login, with a callback holding
 * the task, the activity and the host.
 */
public abstract class TwitterAsyncTask<Host, Result>
  extends DialogErrorManagedAsyncTask<Host, Result>
{
  protected TwitterManager twitterManager;
  
  public TwitterAsyncTask(String paramString, TwitterManager paramTwitterManager)
  {
    super(paramString);
    this.twitterManager = paramTwitterManager;
  }
  
  @Override
  public final Object doInBackground()
    throws Exception
  {
    // final, so subclasses supply their work only through runInBackground.
    return runInBackground();
  }
  
  @Override
  public boolean execute(Host paramHost)
  {
    FragmentActivity localFragmentActivity = getHostActivity(paramHost);
    Logger.d("TwitterAsyncTask", "execute");
    TwitterLoginCallback localLoginCallback = new TwitterLoginCallback(this, localFragmentActivity, paramHost);
    twitterManager.login(localFragmentActivity, localLoginCallback);
    return true;
  }
  
  /**
   * Runs the task itself; the login callback calls it once the session is active.
   */
  final boolean executeAfterLogin(Host paramHost)
  {
    return super.execute(paramHost);
  }
  
  protected abstract Result runInBackground()
    throws Exception;
  
  @Override
  protected void onException(Host paramHost, Exception paramException)
  {
    super.onException(paramHost, paramException);
  }
  
  protected void postToUi(final FragmentActivity paramFragmentActivity, final String paramString)
  {
    if (paramFragmentActivity != null) {
      // Does nothing when the activity is null. Otherwise the message is handed to the UI thread.
      paramFragmentActivity.runOnUiThread(new UiMessageRunnable(this, paramFragmentActivity, paramString));
    }
  }
}
