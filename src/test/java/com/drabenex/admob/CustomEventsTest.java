/*
 * Runs the mediation custom-event classes under Robolectric and records each listener callback as
 * a string in calls, so a test can compare the exact sequence of callbacks with one expected list.
 * One test requests interstitials from DfpCustomEventInterstitial and OguryCustomEventInterstitial
 * with minimal parameters, one drives a DfpAdListener directly without any SDK request, and one
 * loads through DfpCustomEventRewarded. Tests that go through the SDK idle the main looper first,
 * so callbacks posted there have run before the assertion.
 */
package com.drabenex.admob;

import android.app.Activity;
import android.os.Bundle;

import com.drabenex.admob.dfp.DfpCustomEventInterstitial;
import com.drabenex.admob.dfp.DfpCustomEventRewarded;
import com.drabenex.admob.ogury.OguryCustomEventInterstitial;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The mediation custom events the ad server names by class: DFP interstitial and rewarded, Ogury interstitial. */
@RunWith(RobolectricTestRunner.class)
public class CustomEventsTest {

    /**
     * Callbacks in arrival order; JUnit creates a new instance for each test, so every test starts
     * with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each interstitial callback adds one entry, and a failure keeps its error code so the
     * expected list can tell the failing requests apart.
     */
    private final CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
        @Override public void onAdLoaded() { calls.add("loaded"); }
        @Override public void onAdFailedToLoad(int errorCode) { calls.add("failed " + errorCode); }
        @Override public void onAdOpened() { calls.add("opened"); }
        @Override public void onAdClicked() { calls.add("clicked"); }
        @Override public void onAdClosed() { calls.add("closed"); }
        @Override public void onAdLeftApplication() { calls.add("left"); }
    };

    @Test
    public void interstitialEventsCheckTheirParametersThenLoad() {
        // An Activity from Robolectric's built and set-up activity is used for the DFP requests,
        // while the Ogury request gets the application context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty JSON parameters: this request is expected to report a failure with the literal
        // code 0, the first entry of the expected list.
        new DfpCustomEventInterstitial().requestInterstitialAd(activity, listener, "{}", null, null);
        // With a unitId the parameters are accepted and a load is attempted; the test expects that
        // load to fail with AdRequest.ERROR_CODE_INTERNAL_ERROR.
        new DfpCustomEventInterstitial().requestInterstitialAd(activity, listener, "{\"unitId\": \"/dfp/interstitial\"}", null, null);
        // Empty parameters again, and the expected failure code is AdRequest.ERROR_CODE_NO_FILL.
        new OguryCustomEventInterstitial().requestInterstitialAd(RuntimeEnvironment.getApplication(), listener, "{}", null, null);
        // Runs the work posted to the main looper so asynchronous failures are in calls; the
        // expected list also fixes the order in which the three requests report.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed 0", "failed " + AdRequest.ERROR_CODE_INTERNAL_ERROR, "failed " + AdRequest.ERROR_CODE_NO_FILL), calls);
    }

    @Test
    public void aDfpInterstitialTappedAndLeftReportsOpenClickAndLeaveNotAFailure() {
        // DfpAdListener is a non-static inner class, so it is built through an outer instance and
        // wraps the recording listener.
        DfpCustomEventInterstitial.DfpAdListener ad = new DfpCustomEventInterstitial().new DfpAdListener(listener);
        ad.onAdLoaded();
        ad.onAdOpened();
        // A single onAdLeftApplication is expected to yield both "clicked" and "left", and no
        // failure entry.
        ad.onAdLeftApplication();
        assertEquals(Arrays.asList("loaded", "opened", "clicked", "left"), calls);
    }

    @Test
    public void rewardedEventReportsTheLoadFailure() {
        // The ad unit is passed under the key "parameter" of the bundle given to
        // MediationRewardedAdConfiguration.
        Bundle parameters = new Bundle();
        parameters.putString("parameter", "/dfp/rewarded");
        new DfpCustomEventRewarded().loadRewardedAd(new MediationRewardedAdConfiguration(RuntimeEnvironment.getApplication(), parameters),
                new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
                    // Returns null because no rewarded-ad callback is needed; the test expects
                    // only onFailure.
                    @Override public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) { calls.add("loaded"); return null; }
                    @Override public void onFailure(String error) { calls.add("failed " + error); }
                });
        ShadowLooper.idleMainLooper();
        // onFailure receives a String here, so the NO_FILL code is compared as text after "failed
        // ".
        assertEquals(Collections.singletonList("failed " + AdRequest.ERROR_CODE_NO_FILL), calls);
    }
}
