package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.social.facebook.FacebookManager;

class FacebookLinkTask
  extends FacebookAsyncTask<FragmentActivity, UserDTO>
{
  final LinkFacebookAsyncTask linkTask;
  /**
   * The manager passed to super drives login and error cleanup. This one supplies the ID, email
   * and token that are sent to socialLink.
   */
  final FacebookManager facebookManager2;
  final LoginDataSource loginDataSource;
  final boolean overwrite;
  
  FacebookLinkTask(LinkFacebookAsyncTask paramLinkFacebookAsyncTask, String paramString, FacebookManager paramFacebookManager1, LoginDataSource paramLoginDataSource, FacebookManager paramFacebookManager2, boolean paramBoolean)
  {
    super(paramString, paramFacebookManager1);
    linkTask = paramLinkFacebookAsyncTask;
    loginDataSource = paramLoginDataSource;
    facebookManager2 = paramFacebookManager2;
    overwrite = paramBoolean;
  }
  
  @Override
  protected void onException(FragmentActivity paramFragmentActivity, Exception paramException)
  {
    // Error display is turned off before super.onException. onLinkError then handles the failure with
    // facebookManager2.
    setShowError(false);
    super.onException(paramFragmentActivity, paramException);
    linkTask.onLinkError(paramFragmentActivity, facebookManager2);
  }
  
  @Override
  protected void onPostExecute(FragmentActivity paramFragmentActivity, UserDTO paramUserDTO)
  {
    // Order: onLinkSuccess with the same overwrite flag sent to the server, then finishLink, then
    // the show-name and show-picture flags are stored as true.
    super.onPostExecute(paramFragmentActivity, paramUserDTO);
    linkTask.onLinkSuccess(overwrite);
    linkTask.finishLink(paramFragmentActivity);
    linkTask.credentialsManager.storeFbShowName(true);
    linkTask.credentialsManager.storeFbShowPicture(true);
  }
  
  @Override
  protected UserDTO runInBackground()
    throws Exception
  {
    return loginDataSource.socialLink(facebookManager2.getID(), facebookManager2.getAccessToken(), null, facebookManager2.getEmail(), overwrite);
  }
}
