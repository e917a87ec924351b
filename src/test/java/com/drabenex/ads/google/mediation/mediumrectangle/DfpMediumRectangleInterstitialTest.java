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

    private final List<String> calls = new ArrayList<>();

    private final CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
        @Override public void onAdLoaded() { calls.add("loaded"); }
        @Override public void onAdFailedToLoad(int errorCode) { calls.add("failed"); }
        @Override public void onAdOpened() { calls.add("opened"); }
        @Override public void onAdClicked() { calls.add("clicked"); }
        @Override public void onAdClosed() { calls.add("closed"); }
        @Override public void onAdLeftApplication() { calls.add("left"); }
    };

    @Test
    public void unfilledRectanglesFailTheInterstitialAndTheActivityShowsItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DfpMediumRectangleInterstitial interstitial = new DfpMediumRectangleInterstitial();
        interstitial.requestInterstitialAd(activity, listener, "{\"ids\": [\"/dfp/rect-1\", \"/dfp/rect-2\"], \"timeout\": 2000}", null, null);
        for (int i = 0; i < 40 && calls.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("both rectangles got no fill", Arrays.asList("failed"), calls);

        calls.clear();
        DfpMediumRectangleInterstitial.Companion.setListener(listener);
        interstitial.showInterstitial();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DfpMediumInterstitialActivity shown = Robolectric.buildActivity(DfpMediumInterstitialActivity.class, intent).setup().get();
        ScrollView root = shown.findViewById(com.drabenex.admob.R.id.root);
        assertEquals("the loaded rectangles' container", 1, root.getChildCount());
        View close = shown.findViewById(com.drabenex.admob.R.id.close_button);
        close.performClick();
        assertTrue(shown.isFinishing());
        assertEquals(Arrays.asList("opened", "closed"), calls);
    }
}
