/*
 * Lets the Application object supply the sound resource ids that SoundManager loads.
 */
package com.drabenex.gamescommon.sounds;

import java.util.ArrayList;

public abstract interface IAppSounds
{
  public abstract ArrayList<Integer> getApplicationSounds();
}
