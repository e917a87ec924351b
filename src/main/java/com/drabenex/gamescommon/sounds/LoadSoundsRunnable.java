package com.drabenex.gamescommon.sounds;

import java.util.ArrayList;

/**
 * Runs SoundManager.loadSounds on its own thread, so prepareSounds returns without waiting for the
 * sounds.
 */
class LoadSoundsRunnable
  implements Runnable
{
  final SoundManager soundManager;
  final ArrayList sounds;
  
  LoadSoundsRunnable(SoundManager paramSoundManager, ArrayList paramArrayList)
  {
    soundManager = paramSoundManager;
    sounds = paramArrayList;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void run()
  {
    soundManager.loadSounds(sounds);
  }
}
