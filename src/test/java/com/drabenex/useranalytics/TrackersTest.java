/*
 * Checks the Firebase and AppsFlyer trackers through the log lines they write, which Robolectric's
 * ShadowLog captures, and checks how each treats an attribute that holds a set of values.
 */
package com.drabenex.useranalytics;

import android.app.Application;

import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.useranalytics.appsflyer.AppsFlyerTracker;
import com.drabenex.useranalytics.firebase.FirebaseTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True when any captured line under the tag begins with start; the rest of the line is
     * ignored.
     */
    private boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) return true;
        }
        return false;
    }

    @Test
    public void trackersRegisteredByTheApplicationGetTheirEventsAndPurchases() {
        // KingdomsApplication.onCreate registered Firebase and AppsFlyer
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("channel_id", 7L);
        // Both calls go through UserInfoAnalytics rather than a tracker directly, so finding them
        // in both logs shows that the application registered both trackers.
        UserInfoAnalytics.trackCustomEvent(app, KingdomsUserInfoKeys.GAMEPLAY_TURN_PLAYED, attributes);
        UserInfoAnalytics.trackPurchase(app, "coins_100", 100, 0.99f);

        assertTrue(logged("FirebaseTracker", "Tracked event: Gameplay - Turn played - Attrs: [channel_id:7]"));
        assertTrue(logged("AppsFlyer", "trackEvent Gameplay - Turn played"));
        assertTrue(logged("AppsFlyer", "trackEvent af_purchase"));
    }

    @Test
    public void firebaseTakesNoSetOfValues() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("level", 3);
        attributes.add("channels", Set.of("a", "b"));
        try {
            new FirebaseTracker().trackCustomUserAttributes(app, attributes);
            // fail throws AssertionError, which this catch does not take, so the test passes only
            // if the Firebase call threw.
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // AppsFlyer's wrapper accepts the same attributes and keeps the set value unchanged.
        AppsFlyerTracker.AppsFlyerAttributes flyer = new AppsFlyerTracker.AppsFlyerAttributes(attributes);
        assertEquals(Set.of("a", "b"), flyer.getAttributes().get("channels"));
    }
}
