/*
 * Requests DfpMediumRectangleInterstitial with JSON parameters listing rectangle unit ids and a
 * timeout, polls until the listener records a result, then shows the interstitial and drives the
 * activity it starts. Before that activity is built from the started intent, the listener is
 * registered through the companion under the intent's interstitial_id extra, so the activity's
 * opened and closed callbacks reach this test's list. A second test runs two requests at once and
 * checks that each listener gets only its own failure.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DFP medium-rectangle interstitial custom event and the activity that shows it. */
@RunWith(RobolectricTestRunner.class)
public class DfpMediumRectangleInterstitialTest {

    /**
     * Callbacks in arrival order; failures are recorded without their code.
     */
    private final List<String> calls = new ArrayList<>();

    private final CustomEventInterstitialListener listener = recordingInto(calls);

    /**
     * Gives every request its own list, which the overlapping-requests test needs to tell the two
     * apart.
     */
    private static CustomEventInterstitialListener recordingInto(List<String> calls) {
        return new CustomEventInterstitialListener() {
            @Override public void onAdLoaded() { calls.add("loaded"); }
            @Override public void onAdFailedToLoad(int errorCode) { calls.add("failed"); }
            @Override public void onAdOpened() { calls.add("opened"); }
            @Override public void onAdClicked() { calls.add("clicked"); }
            @Override public void onAdClosed() { calls.add("closed"); }
            @Override public void onAdLeftApplication() { calls.add("left"); }
        };
    }

    @Test
    public void unfilledRectanglesFailTheInterstitialAndTheActivityShowsItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DfpMediumRectangleInterstitial interstitial = new DfpMediumRectangleInterstitial();
        // Two unit ids and a timeout of 2000; a single "failed" is expected for the whole request,
        // not one per rectangle.
        interstitial.requestInterstitialAd(activity, listener, "{\"ids\": [\"/dfp/rect-1\", \"/dfp/rect-2\"], \"timeout\": 2000}", null, null);
        // Polls at most 40 rounds of 50 ms, about two seconds.
        for (int i = 0; i < 40 && calls.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("both rectangles got no fill", Arrays.asList("failed"), calls);

        calls.clear();
        // Called even after the failure; the test expects it to start an activity.
        interstitial.showInterstitial();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Registered before the activity is built, so its callbacks have a listener to reach.
        DfpMediumRectangleInterstitial.Companion.setListener(intent.getStringExtra("interstitial_id"), listener);
        DfpMediumInterstitialActivity shown = Robolectric.buildActivity(DfpMediumInterstitialActivity.class, intent).setup().get();
        ScrollView root = shown.findViewById(com.drabenex.admob.R.id.root);
        // The scroll root holds one child, the container of rectangles.
        assertEquals("the loaded rectangles' container", 1, root.getChildCount());
        View close = shown.findViewById(com.drabenex.admob.R.id.close_button);
        // Closing finishes the activity, and the list must then read exactly opened then closed.
        close.performClick();
        assertTrue(shown.isFinishing());
        assertEquals(Arrays.asList("opened", "closed"), calls);
    }

    @Test
    public void eachOfTwoOverlappingRequestsReportsItsFailureToItsOwnListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> firstCalls = new ArrayList<>();
        // Each request has its own instance, listener and single unit id.
        new DfpMediumRectangleInterstitial().requestInterstitialAd(activity, recordingInto(firstCalls), "{\"ids\": [\"/dfp/rect-1\"], \"timeout\": 2000}", null, null);
        new DfpMediumRectangleInterstitial().requestInterstitialAd(activity, listener, "{\"ids\": [\"/dfp/rect-2\"], \"timeout\": 2000}", null, null);
        // Waits until both lists have an entry, at most about two seconds.
        for (int i = 0; i < 40 && (firstCalls.isEmpty() || calls.isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("failed"), firstCalls);
        assertEquals(Arrays.asList("failed"), calls);
    }
}
