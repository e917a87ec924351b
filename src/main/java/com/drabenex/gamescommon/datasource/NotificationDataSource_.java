/*
 * Lazily creates one NotificationDataSource on the application context. injectDependencies sets
 * its context and then calls initialize, which needs that context to build the DAO and obtain the
 * NotificationManager.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationDataSource_ extends NotificationDataSource {
  private static NotificationDataSource_ instance_;
  private Context context_;

  private NotificationDataSource_(Context context) {
    context_ = context;
  }

  private void injectDependencies() {
    context = context_;
    initialize();
  }

  public static NotificationDataSource_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new NotificationDataSource_(context.getApplicationContext());
      instance_.injectDependencies();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
}
