/*
 * Stops and releases a MediaPlayer that finishes playing, through SoundManager.stopPlayer;
 * SoundManager attaches it to the splash music player.
 */
package com.drabenex.gamescommon.sounds;

import android.media.MediaPlayer;

class SoundCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final SoundManager soundManager;
  
  SoundCompletionListener(SoundManager soundManager)
  {
    this.soundManager = soundManager;
  }
  
  @Override
  public void onCompletion(MediaPlayer player)
  {
    soundManager.stopPlayer(player);
  }
}
