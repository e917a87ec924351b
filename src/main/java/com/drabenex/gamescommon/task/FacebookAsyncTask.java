package com.drabenex.gamescommon.task;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.api.exception.BaseAPIException;
import com.drabenex.tools.social.facebook.FacebookException;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.utils.Logger;

/**
 * Base for tasks that need a Facebook session. execute only starts a login, and errors caused by
 * the session or the clock open their own dialogs.
 */
public abstract class FacebookAsyncTask<Host, Result>
  extends AuthDialogErrorManagedAsyncTask<Host, Result>
{
  protected FacebookManager facebookManager;
  
  public FacebookAsyncTask(FacebookManager paramFacebookManager)
  {
    this.facebookManager = paramFacebookManager;
  }
  
  public FacebookAsyncTask(String paramString, FacebookManager paramFacebookManager)
  {
    super(paramString);
    this.facebookManager = paramFacebookManager;
  }
  
  private boolean retryLogin()
  {
    // Calls execute again, which starts a new login for the same host.
    return execute(getHost());
  }
  
  @Override
  public final Object doInBackground()
    throws Exception
  {
    try
    {
      // API code 607 is rethrown as a FacebookException. onException then cleans the session and shows
      // the expired-session dialog.
      return runInBackground();
    }
    catch (BaseAPIException localBaseAPIException)
    {
      // 607 means the Facebook session is no longer valid
      if (localBaseAPIException.getCode() == 607) {
        throw new FacebookException(localBaseAPIException.getMessage(), localBaseAPIException.getCode());
      }
      throw localBaseAPIException;
    }
  }
  
  protected void onLoginCancelled()
  {
    Logger.d("FacebookAsyncTask", "onLoginCancelled");
  }
  
  @Override
  public boolean execute(Host paramHost)
  {
    FragmentActivity localFragmentActivity = getHostActivity(paramHost);
    FacebookLoginCallback localLoginCallback = new FacebookLoginCallback(this, localFragmentActivity, paramHost);
    facebookManager.login(localFragmentActivity, localLoginCallback);
    // Always returns true. The value says nothing about how the login turns out.
    return true;
  }
  
  @Override
  protected void onException(Host paramHost, Exception paramException)
  {
    boolean bool = paramException instanceof FacebookException;
    if (bool)
    {
      // The session is cleaned and error display turned off before super.onException, so the
      // expired-session dialog replaces the generic error.
      facebookManager.clean();
      setShowError(false);
    }
    super.onException(paramHost, paramException);
    FragmentActivity localFragmentActivity = getHostActivity(paramHost);
    // An SSL handshake failure is treated as a wrong device clock. It wins over the session
    // dialog, even for a FacebookException.
    if ((paramException != null) && (!TextUtils.isEmpty(paramException.getMessage())) && (paramException.getMessage().contains("javax.net.ssl.SSLHandshakeException")))
    {
      showDateErrorDialog(localFragmentActivity);
      return;
    }
    if (bool)
    {
      showSessionExpiredDialog();
      return;
    }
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
  
  public static class FBAcceptCancelDialogFragment
    extends AcceptCancelDialogFragment
    implements AcceptDialogFragment.IDialogOnAcceptListener
  {
    /**
     * This field is static, so all instances share one task. newFragment sets it and onDismiss
     * clears it.
     */
    private static FacebookAsyncTask<?, ?> task;
    
    public static FBAcceptCancelDialogFragment newFragment(Context paramContext, FacebookAsyncTask<?, ?> paramFacebookAsyncTask)
    {
      FBAcceptCancelDialogFragment.task = paramFacebookAsyncTask;
      FBAcceptCancelDialogFragment localFBAcceptCancelDialogFragment = new FBAcceptCancelDialogFragment();
      Bundle localBundle = AcceptCancelDialogFragment.getBundle(paramContext.getString(R.string.facebook_session_expired), paramContext.getString(R.string.yes), paramContext.getString(R.string.no));
      localFBAcceptCancelDialogFragment.setArguments(localBundle);
      return localFBAcceptCancelDialogFragment;
    }
    
    @Override
    public void onAccept(Bundle paramBundle)
    {
      // Yes retries the login with the same task. If no task is set, the dialog only closes.
      if (task != null)
      {
        task.retryLogin();
        return;
      }
      dismiss();
    }
    
    @Override
    public void onDismiss(DialogInterface paramDialogInterface)
    {
      super.onDismiss(paramDialogInterface);
      task = null;
    }
  }
  
  public static class FBAcceptDialogFragment
    extends AcceptDialogFragment
    implements AcceptDialogFragment.IDialogOnAcceptListener
  {
    private static FacebookAsyncTask<?, ?> task;
    
    public static FBAcceptDialogFragment newFragment(Context paramContext, FacebookAsyncTask<?, ?> paramFacebookAsyncTask)
    {
      FBAcceptDialogFragment.task = paramFacebookAsyncTask;
      FBAcceptDialogFragment localFBAcceptDialogFragment = new FBAcceptDialogFragment();
      Bundle localBundle = AcceptDialogFragment.getBundle(paramContext.getString(R.string.date_time_incorrect), paramContext.getString(R.string.ok));
      localFBAcceptDialogFragment.setArguments(localBundle);
      return localFBAcceptDialogFragment;
    }
    
    @Override
    public void onAccept(Bundle paramBundle)
    {
      dismiss();
    }
    
    @Override
    public void onDismiss(DialogInterface paramDialogInterface)
    {
      super.onDismiss(paramDialogInterface);
      task = null;
    }
  }
  
  protected void showDateErrorDialog(FragmentActivity paramFragmentActivity)
  {
    FBAcceptDialogFragment.newFragment(paramFragmentActivity, this).show(paramFragmentActivity.getSupportFragmentManager(), "fb_dialog_date");
  }
  
  protected void showSessionExpiredDialog()
  {
    // Uses the task's own activity, not the host's.
    FBAcceptCancelDialogFragment.newFragment(getActivity(), this).show(getActivity().getSupportFragmentManager(), "fb_dialog");
  }
  
  /**
   * The NTP check chooses between the wrong-date dialog and an auth-failure toast. The string is
   * shown only as a debug detail.
   */
  protected void checkDeviceTime(FragmentActivity paramFragmentActivity, String paramString)
  {
    new NtpTimeCheckTask(this, paramString).execute(paramFragmentActivity);
  }
}
