/*
 * Plays short effects through a shared SoundPool and splash music through a MediaPlayer, both
 * gated by the SOUND preference, which defaults to on. prepareSounds must run before play or stop:
 * it creates the pool and the map from resource id to SoundPool sample id, then loads the
 * achievement sound at once and the application's sounds on a separate thread. The map and pool
 * are shared with that loader thread, so play, prepareSounds, releaseSounds and each load step
 * lock the manager. releaseSounds frees everything and nulls the fields, so a later prepareSounds
 * builds them again.
 */
package com.drabenex.gamescommon.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.IConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class SoundManager
  implements IConstants
{
  public static final int INFINITE_LOOP = -1;
  /**
   * Initial capacity of the sound map; the map grows past it if more sounds are loaded.
   */
  public static final int MAP_SIZE = 35;
  /**
   * Maximum number of simultaneous streams passed to the SoundPool.
   */
  public static final int MAX_STREAMS = 10;
  public static final int NO_LOOP = 0;
  public static final int PRIORITY = 1;
  public static final int QUALITY = 0;
  public static final int RATE = 1;
  public static final int VOLUME = 1;
  DrabenexGamesPreferences preferences;
  Context context;
  private SparseIntArray soundMap = null;
  private SoundPool soundPool = null;
  private MediaPlayer splashPlayer = null;
  
  private MediaPlayer.OnCompletionListener createCompletionListener()
  {
    return new SoundCompletionListener(this);
  }
  
  private void loadAchievementSound()
  {
    soundMap.put(IConstants.ACHIEVEMENT_UNLOCK, soundPool.load(context, IConstants.ACHIEVEMENT_UNLOCK, PRIORITY));
  }
  
  private void loadSoundsAsync(ArrayList<Integer> sounds)
  {
    new Thread(new LoadSoundsRunnable(this, sounds)).start();
  }
  
  public int play(int soundResId)
  {
    return play(soundResId, NO_LOOP, RATE);
  }
  
  public int play(int soundResId, int loop)
  {
    return play(soundResId, loop, RATE);
  }
  
  /**
   * loop is the loop count: 0 plays once, -1 loops forever. rate is the rate, taken as
   * an int, so only whole rates such as 1 or 2 can be given.
   */
  public synchronized int play(int soundResId, int loop, int rate)
  {
    // A sound not yet in the map, for example one the background loader has not reached, is
    // skipped and 0 is returned.
    if ((preferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)) && (soundMap.indexOfKey(soundResId) >= 0)) {
      try
      {
        // The map turns the resource id into the sample id that SoundPool.load returned; both
        // volumes are full.
        return soundPool.play(soundMap.get(soundResId), 1.0F, 1.0F, PRIORITY, loop, rate);
      }
      catch (Exception e) {}
    }
    return 0;
  }
  
  public void playSplashMusic(int musicResId)
  {
    // Splash music plays only for applications whose Application object implements IAppSounds.
    if ((preferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)) && ((context.getApplicationContext() instanceof IAppSounds))) {
      try
      {
        splashPlayer = MediaPlayer.create(context, musicResId);
        splashPlayer.setOnCompletionListener(createCompletionListener());
        startPlayer(splashPlayer, false);
      }
      catch (Exception e) {}
    }
  }
  
  public synchronized void prepareSounds()
  {
    if (soundPool == null) {
      soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, QUALITY);
    }
    // The map is null only before the first call or after releaseSounds, so sounds are loaded once
    // per prepare cycle.
    if (soundMap == null)
    {
      soundMap = new SparseIntArray(MAP_SIZE);
      loadAchievementSound();
      if ((context.getApplicationContext() instanceof IAppSounds)) {
        loadSoundsAsync(((IAppSounds)context.getApplicationContext()).getApplicationSounds());
      }
    }
  }
  
  public synchronized void releaseSounds()
  {
    if (soundPool != null)
    {
      soundPool.release();
      soundPool = null;
    }
    if (splashPlayer != null)
    {
      splashPlayer.release();
      splashPlayer = null;
    }
    if (soundMap != null)
    {
      soundMap.clear();
      soundMap = null;
    }
  }
  
  public void stop(int streamId)
  {
    soundPool.stop(streamId);
  }
  
  public void stopSplashMusic()
  {
    if (splashPlayer != null)
    {
      try
      {
        stopPlayer(splashPlayer);
      }
      catch (IllegalStateException e) {}
      // The player is released by now, either by stopPlayer or by the completion listener.
      // Clearing the field keeps releaseSounds from touching it.
      splashPlayer = null;
    }
  }
  
  void loadSounds(ArrayList<Integer> sounds)
  {
    if (soundMap != null) {
      try
      {
        Iterator iterator = sounds.iterator();
        for (;;)
        {
          if (!iterator.hasNext()) {
            break;
          }
          Integer soundResId = (Integer)iterator.next();
          synchronized (this)
          {
            // Each put locks the manager, so play and releaseSounds cannot interleave with it; an
            // exception ends the remaining loads and is printed.
            soundMap.put(soundResId.intValue(), soundPool.load(context, soundResId.intValue(), PRIORITY));
          }
        }
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  private void startPlayer(MediaPlayer player, boolean looping)
  {
    if (player != null)
    {
      player.setLooping(looping);
      player.start();
    }
  }
  
  void stopPlayer(MediaPlayer player)
  {
    if (player != null)
    {
      player.stop();
      player.release();
    }
  }
}
