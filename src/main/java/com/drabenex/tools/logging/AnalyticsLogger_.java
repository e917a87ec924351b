/*
 * Keeps one AnalyticsLogger for the process, built on the first call from the application context
 * so that it holds no activity; init_ then copies that context into the inherited field.
 */
package com.drabenex.tools.logging;

import android.content.Context;

public final class AnalyticsLogger_
  extends AnalyticsLogger
{
  private static AnalyticsLogger_ INSTANCE_;
  private Context context_;

  private AnalyticsLogger_(Context context)
  {
    context_ = context;
  }

  public static AnalyticsLogger_ getInstance_(Context context)
  {
    if (INSTANCE_ == null)
    {
      INSTANCE_ = new AnalyticsLogger_(context.getApplicationContext());
      INSTANCE_.init_();
    }
    return INSTANCE_;
  }

  private void init_()
  {
    this.context = context_;
  }
}
