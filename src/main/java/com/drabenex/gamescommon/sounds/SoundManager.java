package com.drabenex.gamescommon.sounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.IConstants;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps one SoundPool and a map from resource ID to SoundPool sound ID. Every play goes through
 * that map and the SOUND preference, which defaults to on.
 */
public class SoundManager
  implements IConstants
{
  public static final int INFINITE_LOOP = -1;
  public static final int MAP_SIZE = 35;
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
    soundMap.put(IConstants.ACHIEVEMENT_UNLOCK, soundPool.load(context, IConstants.ACHIEVEMENT_UNLOCK, 1));
  }
  
  private void loadSoundsAsync(ArrayList<Integer> paramArrayList)
  {
    new Thread(new LoadSoundsRunnable(this, paramArrayList)).start();
  }
  
  public int play(int paramInt)
  {
    return play(paramInt, 0, 1);
  }
  
  public int play(int paramInt1, int paramInt2)
  {
    return play(paramInt1, paramInt2, 1);
  }
  
  /**
   * paramInt2 is the loop count: 0 plays once, -1 loops forever. paramInt3 is the rate, taken as
   * an int, so only whole rates such as 1 or 2 can be given.
   */
  public synchronized int play(int paramInt1, int paramInt2, int paramInt3)
  {
    // Returns 0, SoundPool's failure stream ID, in three cases: sound is off, the ID is not loaded
    // yet, or play throws.
    if ((preferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)) && (soundMap.indexOfKey(paramInt1) >= 0)) {
      try
      {
        return soundPool.play(soundMap.get(paramInt1), 1.0F, 1.0F, 1, paramInt2, paramInt3);
      }
      catch (Exception localException) {}
    }
    return 0;
  }
  
  public void playSplashMusic(int paramInt)
  {
    // Splash music plays only when the application implements IAppSounds. It never loops, and the
    // completion listener releases the player when it ends.
    if ((preferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)) && ((context.getApplicationContext() instanceof IAppSounds))) {
      try
      {
        splashPlayer = MediaPlayer.create(context, paramInt);
        splashPlayer.setOnCompletionListener(createCompletionListener());
        startPlayer(splashPlayer, false);
      }
      catch (Exception localException) {}
    }
  }
  
  public synchronized void prepareSounds()
  {
    if (soundPool == null) {
      // These values match MAX_STREAMS and QUALITY. Stream type 3 is AudioManager.STREAM_MUSIC.
      soundPool = new SoundPool(10, 3, 0);
    }
    // The map is built once. After releaseSounds nulls it, the next call reloads everything.
    if (soundMap == null)
    {
      soundMap = new SparseIntArray(35);
      loadAchievementSound();
      if ((context.getApplicationContext() instanceof IAppSounds)) {
        // These sounds load on another thread, so play returns 0 for them until loadSounds has
        // stored their IDs.
        loadSoundsAsync(((IAppSounds)context.getApplicationContext()).getApplicationSounds());
      }
    }
  }
  
  /**
   * After this call, play and stop dereference null fields, so prepareSounds must run again before
   * either is used.
   */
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
  
  public void stop(int paramInt)
  {
    soundPool.stop(paramInt);
  }
  
  public void stopSplashMusic()
  {
    if (splashPlayer != null)
    {
      try
      {
        stopPlayer(splashPlayer);
      }
      catch (IllegalStateException localIllegalStateException) {}
      // The player is released by now, either by stopPlayer or by the completion listener.
      // Clearing the field keeps releaseSounds from touching it.
      splashPlayer = null;
    }
  }
  
  /**
   * Runs on LoadSoundsRunnable's thread. An exception ends the loop, which leaves every sound
   * after the failing one unloaded.
   */
  void loadSounds(ArrayList<Integer> paramArrayList)
  {
    if (soundMap != null) {
      try
      {
        Iterator localIterator = paramArrayList.iterator();
        for (;;)
        {
          if (!localIterator.hasNext()) {
            break;
          }
          Integer localInteger = (Integer)localIterator.next();
          synchronized (this)
          {
            SparseIntArray localSparseIntArray = soundMap;
            int i = localInteger.intValue();
            SoundPool localSoundPool = soundPool;
            Context localContext = context;
            int j = localInteger.intValue();
            int k = localSoundPool.load(localContext, j, 1);
            localSparseIntArray.put(i, k);
          }
        }
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  private void startPlayer(MediaPlayer paramMediaPlayer, boolean paramBoolean)
  {
    if (paramMediaPlayer != null)
    {
      paramMediaPlayer.setLooping(paramBoolean);
      paramMediaPlayer.start();
    }
  }
  
  void stopPlayer(MediaPlayer paramMediaPlayer)
  {
    if (paramMediaPlayer != null)
    {
      paramMediaPlayer.stop();
      paramMediaPlayer.release();
    }
  }
}
