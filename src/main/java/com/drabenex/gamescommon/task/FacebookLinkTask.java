/*
 * Links an account to Facebook after the login that FacebookAsyncTask performs, sending
 * accountManager's ID, access token and email with the overwrite flag to
 * LoginDataSource.socialLink. On success it tells the owning LinkFacebookAsyncTask, finishes the
 * link and turns on showing the Facebook name and picture; on failure it hands off to onLinkError.
 */
package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.social.facebook.FacebookManager;

class FacebookLinkTask
  extends FacebookAsyncTask<FragmentActivity, UserDTO>
{
  final LinkFacebookAsyncTask linkTask;
  final FacebookManager accountManager;
  final LoginDataSource loginDataSource;
  final boolean overwrite;
  
  FacebookLinkTask(LinkFacebookAsyncTask linkTask, String message, FacebookManager facebookManager, LoginDataSource loginDataSource, FacebookManager accountManager, boolean overwrite)
  {
    super(message, facebookManager);
    this.linkTask = linkTask;
    this.loginDataSource = loginDataSource;
    this.accountManager = accountManager;
    this.overwrite = overwrite;
  }
  
  @Override
  protected void onException(FragmentActivity activity, Exception exception)
  {
    // Error display is turned off before super.onException. onLinkError then handles the failure with
    // accountManager.
    setShowError(false);
    super.onException(activity, exception);
    linkTask.onLinkError(activity, accountManager);
  }
  
  @Override
  protected void onPostExecute(FragmentActivity activity, UserDTO user)
  {
    super.onPostExecute(activity, user);
    // The same overwrite flag sent to socialLink is reported to the owner.
    linkTask.onLinkSuccess(overwrite);
    linkTask.finishLink(activity);
    linkTask.credentialsManager.storeFbShowName(true);
    linkTask.credentialsManager.storeFbShowPicture(true);
  }
  
  @Override
  protected UserDTO runInBackground()
    throws Exception
  {
    // The third argument is always null here.
    return loginDataSource.socialLink(accountManager.getID(), accountManager.getAccessToken(), null, accountManager.getEmail(), overwrite);
  }
}
