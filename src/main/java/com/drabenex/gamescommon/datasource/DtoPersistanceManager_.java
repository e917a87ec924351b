/*
 * Lazily creates one DtoPersistanceManager on the application context. injectDependencies sets its
 * context and then calls afterInject, so the DTO cache exists before getInstance_ returns the
 * instance.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DtoPersistanceManager_ extends DtoPersistanceManager {
  private static DtoPersistanceManager_ instance_;
  private Context context_;

  private DtoPersistanceManager_(Context context) {
    context_ = context;
  }

  private void injectDependencies() {
    context = context_;
    afterInject();
  }

  public static DtoPersistanceManager_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new DtoPersistanceManager_(context.getApplicationContext());
      instance_.injectDependencies();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
}
