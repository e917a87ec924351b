package com.drabenex.tools.social.facebook;

import android.content.Context;

public final class FacebookManager_
  extends FacebookManager
{
  private static FacebookManager_ INSTANCE_;
  private Context context_;

  private FacebookManager_(Context context)
  {
    context_ = context;
  }

  /**
   * One instance for the app, made from the application context, which must implement
   * IApplicationFBManager.
   */
  public static FacebookManager_ getInstance_(Context context)
  {
    if (INSTANCE_ == null)
    {
      INSTANCE_ = new FacebookManager_(context.getApplicationContext());
      INSTANCE_.init_();
    }
    return INSTANCE_;
  }

  private void init_()
  {
    this.context = context_;
    init();
  }
}
