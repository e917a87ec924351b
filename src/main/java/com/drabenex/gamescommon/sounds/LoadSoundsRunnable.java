/*
 * Carries a sound list onto a background thread, where run hands it to SoundManager.loadSounds;
 * SoundManager.loadSoundsAsync starts it.
 */
package com.drabenex.gamescommon.sounds;

import java.util.ArrayList;

class LoadSoundsRunnable
  implements Runnable
{
  final SoundManager soundManager;
  final ArrayList sounds;
  
  LoadSoundsRunnable(SoundManager soundManager, ArrayList sounds)
  {
    this.soundManager = soundManager;
    this.sounds = sounds;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void run()
  {
    soundManager.loadSounds(sounds);
  }
}
