/*
 * Builds a SocialManager for a context, a new one on each getInstance_ call, with its
 * facebookManager taken from FacebookManager_ for that context.
 */
package com.drabenex.tools.social.manager;

import android.content.Context;

import com.drabenex.tools.social.facebook.FacebookManager_;

public final class SocialManager_
  extends SocialManager
{
  private Context context_;

  private SocialManager_(Context context)
  {
    context_ = context;
    init_();
  }

  public static SocialManager_ getInstance_(Context context)
  {
    return new SocialManager_(context);
  }

  private void init_()
  {
    this.facebookManager = FacebookManager_.getInstance_(context_);
  }
}
