/*
 * Keeps one SoundManager per process, built from the application context at the first getInstance_
 * call; later calls ignore their context. initialize sets preferences and context before
 * prepareSounds, which uses both.
 */
package com.drabenex.gamescommon.sounds;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoundManager_
  extends SoundManager
{
  private static SoundManager_ INSTANCE_;
  private Context appContext;
  
  private SoundManager_(Context context)
  {
    appContext = context;
  }
  
  public static SoundManager_ getInstance_(Context context)
  {
    if (INSTANCE_ == null)
    {
      // The active view-change notifier is set to null while the instance is set up and restored
      // afterwards.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
      INSTANCE_ = new SoundManager_(context.getApplicationContext());
      INSTANCE_.initialize();
      OnViewChangedNotifier.replaceNotifier(previous);
    }
    return INSTANCE_;
  }
  
  private void initialize()
  {
    this.preferences = DrabenexGamesPreferences_.getInstance_(this.appContext);
    this.context = this.appContext;
    prepareSounds();
  }
}
