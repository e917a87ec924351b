/*
 * Wraps the shared SoundManager behind the SoundPlayer interface, so callers depend only on play.
 */
package com.drabenex.gamescommon.sound;

import android.content.Context;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;

/**
 * Hands out a SoundPlayer that plays through the shared SoundManager.
 */
public class SoundPlayerFactory {

    public static SoundPlayer getInstance(Context context) {
        // The manager is looked up once per call, and the returned player sends every play to that
        // instance.
        final SoundManager soundManager = SoundManager_.getInstance_(context);
        return new SoundPlayer() {
            @Override
            public int play(int soundResId) {
                return soundManager.play(soundResId);
            }
        };
    }
}
