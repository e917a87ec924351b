package com.drabenex.kingdoms.ui.tutorial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.kingdoms.tracking.attribute.ConversionCloseTutorialAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The new user's tutorial as the dashboard, the channels tab, the new-game screen and the board
 * ask it: its steps come in order, a blocked tutorial shows nothing, and closing it ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialManagerTest {

    private final TutorialManager tutorial = TutorialManager_.getInstance_(RuntimeEnvironment.getApplication());

    @Test
    public void stepsComeInOrderAndClosingEndsTheTutorial() {
        tutorial.setIsBlockedTutorial(false);
        assertTrue(tutorial.shouldShowFirstTutorial(1));
        assertFalse(tutorial.shouldShowFirstTutorial(2));
        assertFalse(tutorial.shouldShowSecondTutorial(1));

        tutorial.firstTutorialCompleted(1);
        tutorial.firstTutorialCompleted(2);
        assertFalse(tutorial.shouldShowFirstTutorial(2));
        assertTrue(tutorial.shouldShowSecondTutorial(1));
        assertFalse(tutorial.shouldShowSecondTutorial(2));

        tutorial.secondTutorialCompleted(1);
        assertTrue(tutorial.shouldShowSecondTutorial(2));

        tutorial.setIsBlockedTutorial(true);
        assertFalse(tutorial.shouldShowTutorial());
        assertFalse(tutorial.shouldShowSecondTutorial(2));
        tutorial.setIsBlockedTutorial(false);

        tutorial.skippedTutorial(ConversionCloseTutorialAttributes.Screen.GAME);
        assertFalse(tutorial.shouldShowTutorial());
        assertFalse(tutorial.shouldShowSecondTutorial(2));
    }
}
