/*
 * Base for tasks that call the backend on behalf of a Facebook user. execute first logs in through
 * FacebookManager with a FacebookLoginCallback, and the background work runs later through
 * executeAfterLogin, where doInBackground wraps the subclass's runInBackground. A
 * wrong-access-token API error becomes a FacebookException, which onException answers by cleaning
 * the session and showing a dialog that offers to log in again; an SSL handshake failure shows a
 * dialog about the device date instead. Each of the two dialog fragments holds the task in a
 * static field from newFragment until it is dismissed.
 */
package com.drabenex.gamescommon.task;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.tools.api.exception.BaseAPIException;
import com.drabenex.tools.social.facebook.FacebookException;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.utils.Logger;

public abstract class FacebookAsyncTask<Host, Result>
  extends AuthDialogErrorManagedAsyncTask<Host, Result>
{
  protected FacebookManager facebookManager;
  
  public FacebookAsyncTask(FacebookManager facebookManager)
  {
    this.facebookManager = facebookManager;
  }
  
  public FacebookAsyncTask(String message, FacebookManager facebookManager)
  {
    super(message);
    this.facebookManager = facebookManager;
  }
  
  private boolean retryLogin()
  {
    // Starts the login flow again through execute with the same host, so a fresh session is
    // requested before the work reruns.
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
    catch (BaseAPIException apiException)
    {
      // 607 means the Facebook session is no longer valid
      if (apiException.getCode() == LoginException.ERROR_WRONG_ACCESS_TOKEN) {
        throw new FacebookException(apiException.getMessage(), apiException.getCode());
      }
      // Any other API error, whatever its code, is rethrown unchanged.
      throw apiException;
    }
  }
  
  protected void onLoginCancelled()
  {
    Logger.d("FacebookAsyncTask", "onLoginCancelled");
  }
  
  @Override
  public boolean execute(Host host)
  {
    FragmentActivity activity = getHostActivity(host);
    FacebookLoginCallback loginCallback = new FacebookLoginCallback(this, activity, host);
    facebookManager.login(activity, loginCallback);
    // Returns true in every case, regardless of how login turns out.
    return true;
  }
  
  @Override
  protected void onException(Host host, Exception exception)
  {
    boolean isFacebookException = exception instanceof FacebookException;
    if (isFacebookException)
    {
      // The session is cleaned and error display turned off before super.onException, so the
      // expired-session dialog replaces the generic error.
      facebookManager.clean();
      setShowError(false);
    }
    super.onException(host, exception);
    FragmentActivity activity = getHostActivity(host);
    // The SSL check comes first, so a handshake failure shows the date dialog even when the
    // exception is also a FacebookException, whose session has then still been cleaned.
    if ((exception != null) && (!TextUtils.isEmpty(exception.getMessage())) && (exception.getMessage().contains("javax.net.ssl.SSLHandshakeException")))
    {
      showDateErrorDialog(activity);
      return;
    }
    if (isFacebookException)
    {
      showSessionExpiredDialog();
      return;
    }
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
  
  public static class FBAcceptCancelDialogFragment
    extends AcceptCancelDialogFragment
    implements AcceptDialogFragment.IDialogOnAcceptListener
  {
    private static FacebookAsyncTask<?, ?> task;
    
    public static FBAcceptCancelDialogFragment newFragment(Context context, FacebookAsyncTask<?, ?> task)
    {
      // The task lives in a static field, so only the latest one passed to newFragment is kept
      // until onDismiss clears it.
      FBAcceptCancelDialogFragment.task = task;
      FBAcceptCancelDialogFragment dialog = new FBAcceptCancelDialogFragment();
      Bundle arguments = AcceptCancelDialogFragment.getBundle(context.getString(R.string.facebook_session_expired), context.getString(R.string.yes), context.getString(R.string.no));
      dialog.setArguments(arguments);
      return dialog;
    }
    
    @Override
    public void onAccept(Bundle data)
    {
      // Yes retries the login for the stored task; with no task left, the dialog just closes.
      if (task != null)
      {
        task.retryLogin();
        return;
      }
      dismiss();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
      super.onDismiss(dialog);
      // Clearing the static reference on dismiss stops the fragment class from keeping the task
      // reachable.
      task = null;
    }
  }
  
  public static class FBAcceptDialogFragment
    extends AcceptDialogFragment
    implements AcceptDialogFragment.IDialogOnAcceptListener
  {
    private static FacebookAsyncTask<?, ?> task;
    
    public static FBAcceptDialogFragment newFragment(Context context, FacebookAsyncTask<?, ?> task)
    {
      FBAcceptDialogFragment.task = task;
      FBAcceptDialogFragment dialog = new FBAcceptDialogFragment();
      Bundle arguments = AcceptDialogFragment.getBundle(context.getString(R.string.date_time_incorrect), context.getString(R.string.ok));
      dialog.setArguments(arguments);
      return dialog;
    }
    
    @Override
    public void onAccept(Bundle data)
    {
      dismiss();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
      super.onDismiss(dialog);
      task = null;
    }
  }
  
  protected void showDateErrorDialog(FragmentActivity activity)
  {
    FBAcceptDialogFragment.newFragment(activity, this).show(activity.getSupportFragmentManager(), "fb_dialog_date");
  }
  
  protected void showSessionExpiredDialog()
  {
    // Unlike the date dialog, this one uses the task's own activity rather than one passed in.
    FBAcceptCancelDialogFragment.newFragment(getActivity(), this).show(getActivity().getSupportFragmentManager(), "fb_dialog");
  }
  
  protected void checkDeviceTime(FragmentActivity activity, String message)
  {
    // The device time check runs as its own task and ends in either the date dialog or an
    // authentication failure toast.
    new NtpTimeCheckTask(this, message).execute(activity);
  }
}
