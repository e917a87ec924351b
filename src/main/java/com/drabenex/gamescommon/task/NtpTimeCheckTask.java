/*
 * Checks the device clock against an NTP server for a Facebook task. A clock off by more than the
 * limit in either direction leads to the Facebook task's date dialog; otherwise, or when the time
 * query fails, an authentication failure toast appears, with the message as an extra toast in
 * debug builds.
 */
package com.drabenex.gamescommon.task;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.NtpUtcTime;
import com.drabenex.gamescommon.R;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.ManagedAsyncTask;
import com.drabenex.utils.Utils;

class NtpTimeCheckTask
  extends ManagedAsyncTask<FragmentActivity, Long>
{
  final FacebookAsyncTask facebookTask;
  final String message;
  
  NtpTimeCheckTask(FacebookAsyncTask facebookTask, String message)
  {
    super();
    this.facebookTask = facebookTask;
    this.message = message;
  }
  
  private void showAuthFailure(FragmentActivity activity)
  {
    Utils.showLongToast(activity, R.string.error_fb_authentication_failed);
    if ((!TextUtils.isEmpty(message)) && (StaticConfiguration.isDebug())) {
      Toast.makeText(getActivity(), "DEBUG: " + message, Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public Object doInBackground()
    throws Exception
  {
    long ntpTime = new NtpUtcTime().requestTime("pool.ntp.org", 2000);
    return Long.valueOf(ntpTime);
  }
  
  @Override
  protected void onException(FragmentActivity activity, Exception exception)
  {
    // It is the Facebook task's error display that is turned off, not this task's.
    facebookTask.setShowError(false);
    super.onException(activity, exception);
    showAuthFailure(activity);
  }
  
  @Override
  protected void onPostExecute(FragmentActivity activity, Long ntpTime)
  {
    super.onPostExecute(activity, ntpTime);
    // Math.abs makes the check two-sided: an NTP time of 1,000,000,000 against a device time of
    // 1,200,000,000 gives 200,000,000, above the limit.
    long clockDifference = Math.abs(ntpTime.longValue() - System.currentTimeMillis());
    // device clock is off by more than two days
    if (clockDifference > 172800000L)
    {
      facebookTask.showDateErrorDialog(activity);
      return;
    }
    showAuthFailure(activity);
  }
}
