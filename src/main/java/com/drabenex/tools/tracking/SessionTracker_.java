/*
 * Keeps one SessionTracker per process, built lazily on the first getInstance_ call; init_ gives
 * it the application context.
 */
package com.drabenex.tools.tracking;

import android.content.Context;

public final class SessionTracker_
  extends SessionTracker
{
  private static SessionTracker_ INSTANCE_;
  private Context context_;

  private SessionTracker_(Context context)
  {
    context_ = context;
  }

  public static SessionTracker_ getInstance_(Context context)
  {
    if (INSTANCE_ == null)
    {
      // The application context, so the lasting instance doesn't hold on to the caller's activity.
      INSTANCE_ = new SessionTracker_(context.getApplicationContext());
      INSTANCE_.init_();
    }
    return INSTANCE_;
  }

  private void init_()
  {
    this.context = context_;
  }
}
