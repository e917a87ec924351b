/*
 * Lazily builds one CommonDataSource for the process and wires it up. getInstance_ creates it on
 * the application context, and injectDependencies fills each manager and data source from its own
 * singleton. It then builds the client and only after that calls afterInject, which needs the
 * client to exist.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.client.CommonClient_;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonDataSource_ extends CommonDataSource {
  private static CommonDataSource_ instance_;
  private Context context_;

  private CommonDataSource_(Context context) {
    context_ = context;
  }

  private void injectDependencies() {
    appUtils = AppUtils_.getInstance_(context_);
    requestLogger = RequestLogger_.getInstance_(context_);
    loginDataSource = LoginDataSource_.getInstance_(context_);
    credentialsManager = CredentialsManager_.getInstance_(context_);
    urlManager = URLManager_.getInstance_(context_);
    dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context_);
    friendsManager = FriendsManager_.getInstance_(context_);
    recentlySearchedManager = RecentlySearchedManager_.getInstance_(context_);
    shopDataSource = ShopDataSouce_.getInstance_(context_);
    // context must be set before the client is built, because CommonClient_ is constructed from
    // it.
    context = context_;
    client = new CommonClient_(context);
    afterInject();
  }

  public static CommonDataSource_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view notifier is cleared while the bean is built and restored afterwards, so
      // construction does not register with whatever notifier is active.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new CommonDataSource_(context.getApplicationContext());
      instance_.injectDependencies();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
}
