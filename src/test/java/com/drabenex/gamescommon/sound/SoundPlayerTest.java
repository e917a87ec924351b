/*
 * Checks through SoundPlayerFactory and DrabenexGamesPreferences_ that play returns nonzero for a
 * loaded sound only while the SOUND preference is on. The preference is switched off and back on
 * between calls on the same player.
 */
package com.drabenex.gamescommon.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.IConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sounds the screens play through SoundPlayerFactory, and the user's sound setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void aLoadedSoundPlaysOnlyWhileTheSoundSettingIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        DrabenexGamesPreferences preferences = DrabenexGamesPreferences_.getInstance_(context);
        // The player is fetched once, so the changes to the preference must take effect on later
        // play calls without fetching it again.
        SoundPlayer player = SoundPlayerFactory.getInstance(context);

        // Nonzero while the setting is untouched.
        assertNotEquals(0, player.play(IConstants.ACHIEVEMENT_UNLOCK));

        preferences.putBoolean(DrabenexGamesPreferences.Preference.SOUND, false);
        assertEquals(0, player.play(IConstants.ACHIEVEMENT_UNLOCK));

        // Setting it back to true makes play return nonzero again and leaves the setting on.
        preferences.putBoolean(DrabenexGamesPreferences.Preference.SOUND, true);
        assertNotEquals(0, player.play(IConstants.ACHIEVEMENT_UNLOCK));
    }
}
