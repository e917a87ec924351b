package com.drabenex.gamescommon.sound;

/**
 * Plays one of the app's sound resources.
 */
public interface SoundPlayer {
    int play(int soundResId);
}
