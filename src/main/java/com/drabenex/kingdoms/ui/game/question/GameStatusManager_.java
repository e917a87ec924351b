package com.drabenex.kingdoms.ui.game.question;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameStatusManager_
  extends GameStatusManager
{

  private Context rootContext;
  private static GameStatusManager_ instance;

  private GameStatusManager_(Context context) {
    rootContext = context;
  }

  private void initWithContext() {
    super.context = rootContext;
    init();
  }

  /**
   * Only the first call builds and initializes the instance. Later calls ignore the context
   * argument.
   */
  public static GameStatusManager_ getInstance_(Context context) {
    if (instance == null) {
      OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is kept so the singleton does not hold onto an Activity.
      instance = new GameStatusManager_(context.getApplicationContext());
      instance.initWithContext();
      OnViewChangedNotifier.replaceNotifier(previousHelper);
    }
    return instance;
  }

}
