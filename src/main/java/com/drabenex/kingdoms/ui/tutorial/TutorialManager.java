package com.drabenex.kingdoms.ui.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ConversionCloseTutorialAttributes;
import com.drabenex.useranalytics.UserInfoAnalytics;

/**
 * Keeps the progress of the new user's tutorial. It has two parts, each of numbered steps: the
 * first part (step 1 on the dashboard tabs, step 2 following recommended channels) and the second
 * part (step 1 the new-game button and screen, step 2 the game board). A first-part step is due when
 * the tutorial is on and every step before it is done; a second-part step once the steps before it
 * are done, until the board's ends the tutorial (the games tab marks step 1 when it points at the
 * new-game button, and the new-game screen shows it after). Skipping ends the whole tutorial. Progress is stored in
 * SharedPreferences; the pending and blocked flags last while the app runs.
 */
public class TutorialManager {

    private static final String PREFERENCES = "kingdoms_tutorial";
    private static final String FIRST_TUTORIAL_STEPS_DONE = "first_tutorial_steps_done";
    private static final String SECOND_TUTORIAL_STEPS_DONE = "second_tutorial_steps_done";
    private static final String TUTORIAL_SKIPPED = "tutorial_skipped";

    static final int FIRST_TUTORIAL_STEPS = 2;
    static final int SECOND_TUTORIAL_STEPS = 2;

    protected Context context;

    private boolean pendingTutorial;
    private boolean blockedTutorial;

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * True while the tutorial is neither skipped, finished nor blocked.
     */
    public boolean shouldShowTutorial() {
        SharedPreferences preferences = preferences();
        return !blockedTutorial
                && !preferences.getBoolean(TUTORIAL_SKIPPED, false)
                && preferences.getInt(SECOND_TUTORIAL_STEPS_DONE, 0) < SECOND_TUTORIAL_STEPS;
    }

    public boolean shouldShowFirstTutorial(int step) {
        return shouldShowTutorial() && preferences().getInt(FIRST_TUTORIAL_STEPS_DONE, 0) == step - 1;
    }

    public boolean shouldShowSecondTutorial(int step) {
        SharedPreferences preferences = preferences();
        return shouldShowTutorial()
                && preferences.getInt(FIRST_TUTORIAL_STEPS_DONE, 0) >= FIRST_TUTORIAL_STEPS
                && preferences.getInt(SECOND_TUTORIAL_STEPS_DONE, 0) >= step - 1;
    }

    /**
     * Marks the step and every step before it done.
     */
    public void firstTutorialCompleted(int step) {
        SharedPreferences preferences = preferences();
        if (preferences.getInt(FIRST_TUTORIAL_STEPS_DONE, 0) < step) {
            preferences.edit().putInt(FIRST_TUTORIAL_STEPS_DONE, step).apply();
        }
    }

    /**
     * Marks the step and every step before it done, the whole first part included.
     */
    public void secondTutorialCompleted(int step) {
        SharedPreferences preferences = preferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(FIRST_TUTORIAL_STEPS_DONE, Math.max(FIRST_TUTORIAL_STEPS, preferences.getInt(FIRST_TUTORIAL_STEPS_DONE, 0)));
        if (preferences.getInt(SECOND_TUTORIAL_STEPS_DONE, 0) < step) {
            editor.putInt(SECOND_TUTORIAL_STEPS_DONE, step);
        }
        editor.apply();
    }

    /**
     * The user closed the tutorial on the given screen: no step of it is shown again.
     */
    public void skippedTutorial(ConversionCloseTutorialAttributes.Screen screen) {
        preferences().edit().putBoolean(TUTORIAL_SKIPPED, true).apply();
        UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.CONVERSION_CLOSE_TUTORIAL,
                new ConversionCloseTutorialAttributes(screen).getAttributes());
    }

    public boolean isPendingTutorial() {
        return pendingTutorial;
    }

    public void setPendingTutorial(boolean pendingTutorial) {
        this.pendingTutorial = pendingTutorial;
    }

    public void setIsBlockedTutorial(boolean blockedTutorial) {
        this.blockedTutorial = blockedTutorial;
    }
}
