/*
 * Tests RewardedAdSpace in isolation, with no server: it wraps a FullscreenAdSpace built on
 * TestInterstitialAdapter. The helper watch creates a fresh space, preloads and shows it, and
 * clicks one button of TestFullscreenActivity. The single test checks that the close button
 * triggers only the completed callback and the skip button only the canceled one. The outcomes
 * list is shared by both watch calls and is cleared between them.
 */
package com.drabenex.kingdoms.ads;

import android.app.Activity;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.FullscreenAdSpace;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.testserver.TestFullscreenActivity;
import com.drabenex.ads.testserver.TestInterstitialAdapter;
import com.drabenex.kingdoms.ads.infrastructure.RewardedAdSpace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rewarded video of the screens (a life for a video): watched to the end gives the reward, skipped cancels. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdSpaceTest {

    /**
     * Collects callback labels across watch calls; the test clears it between the two calls.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * button is a view id inside TestFullscreenActivity, either close_button or skip_button.
     */
    private void watch(int button) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A rewarded configuration named "out-of-lives-dialog" on the "test" server, with no
        // extras.
        AdSpaceConfiguration config = new AdSpaceConfiguration("out-of-lives-dialog", "test", "unit", "rewarded", Collections.emptyMap());
        // The tracker's listener ignores every event, so tracking has no effect here.
        RewardedAdSpace space = new RewardedAdSpace(new FullscreenAdSpace(
                new TestInterstitialAdapter(config, new Tracker(event -> { }), false), "out-of-lives-dialog", new FullscreenAdTargetConfig(activity)));
        space.setCompleted(() -> { outcomes.add("life"); return Unit.INSTANCE; });
        space.setCanceled(() -> { outcomes.add("dismissed"); return Unit.INSTANCE; });
        // The space is not ready until it has been preloaded.
        assertFalse(space.ready());
        space.getAdSpace().preload();
        assertTrue(space.ready());
        space.getAdSpace().show();
        // show() starts the ad activity from activity; that intent is consumed here to build it.
        TestFullscreenActivity video = Robolectric.buildActivity(TestFullscreenActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        video.findViewById(button).performClick();
        // Runs main-looper tasks due within 1 s, so the completed or canceled callback is
        // delivered before the assertions.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void watchedVideoGivesTheRewardAndSkippedOneCancels() {
        watch(com.drabenex.ads.core.R.id.close_button);
        assertEquals(Collections.singletonList("life"), outcomes);
        // Without this, the second assertion would also see the first call's "life".
        outcomes.clear();
        watch(com.drabenex.ads.core.R.id.skip_button);
        assertEquals(Collections.singletonList("dismissed"), outcomes);
    }
}
