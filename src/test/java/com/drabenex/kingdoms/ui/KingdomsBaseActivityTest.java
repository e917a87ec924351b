/*
 * Checks that a bare subclass of KingdomsBaseActivity reports its lifecycle to every tracker
 * registered with UserInfoAnalytics. The test registers a recording tracker and drives the
 * activity through setup, pause and stop with Robolectric's controller. It then compares the
 * recorded strings, in order, against the expected sequence. Only the four lifecycle methods of
 * the tracker record anything. The other Tracker methods are empty, or return their input, so that
 * the interface is satisfied.
 */
package com.drabenex.kingdoms.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.tracker.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A kingdoms screen tells the analytics trackers when it starts, resumes, pauses and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class KingdomsBaseActivityTest {

    /**
     * An empty public static subclass, so Robolectric has a concrete activity class to build. Its
     * simple name "Screen" is the name the tracker records.
     */
    public static class Screen extends KingdomsBaseActivity {
    }

    @Test
    public void aScreenReportsItsLifecycleToTheTrackers() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // Registration has to happen before the activity is built, or the start and resume calls
        // would go unrecorded. The tracker shares the test's list.
        UserInfoAnalytics.registerTrackerForEvents(app, new LifecycleTracker(calls), new UserInfoKey[0], false, false, false);

        // setup() takes the activity through create, start and resume, which gives the first two
        // entries. pause().stop() then adds the last two.
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        screen.pause().stop();

        // List equality compares element by element, so an extra, missing or reordered call fails
        // the test.
        assertEquals(List.of("start Screen", "resume Screen", "pause Screen", "stop Screen"), calls);
    }

    /** Records the lifecycle calls it gets. */
    static class LifecycleTracker implements Tracker {
        /**
         * This is the test's own list, not a copy, so the entries appended here are the ones the
         * assertion reads.
         */
        final List<String> calls;

        LifecycleTracker(List<String> calls) { this.calls = calls; }

        /**
         * Each entry is the verb followed by the activity's simple name, for example "start
         * Screen" for this test's activity.
         */
        @Override public void onStart(Activity activity) { calls.add("start " + activity.getClass().getSimpleName()); }
        @Override public void onResume(Activity activity) { calls.add("resume " + activity.getClass().getSimpleName()); }
        @Override public void onPause(Activity activity) { calls.add("pause " + activity.getClass().getSimpleName()); }
        @Override public void onStop(Activity activity) { calls.add("stop " + activity.getClass().getSimpleName()); }
        @Override public void flush(Context context) { }
        @Override public void init(Application application) { }
        @Override public void onLogin(Context context, String userId, String userName) { }
        @Override public void onLogout(Context context) { }
        @Override public void registerForPushNotifications(Context context, String senderId) { }
        @Override public void trackCustomEvent(Context context, String eventName) { }
        @Override public void trackCustomEvent(Context context, String eventName, UserInfoAttributes attributes) { }
        @Override public void trackCustomEventOutOfSession(Context context, String eventName) { }
        @Override public void trackCustomEventOutOfSession(Context context, String eventName, UserInfoAttributes attributes) { }
        @Override public void trackCustomUserAttributeToNow(Context context, String attributeName) { }
        /**
         * Hands the attributes back unchanged rather than returning null.
         */
        @Override public UserInfoAttributes trackCustomUserAttributes(Context context, UserInfoAttributes attributes) { return attributes; }
        @Override public void trackCustomUserFacebook(Context context, String facebookId, String firstName, String lastName, String email, String gender, String birthday, String locale, Integer age, Collection<String> friends, String location) { }
        @Override public void trackPurchase(Context context, String eventName, int gems, float price) { }
        @Override public void trackUserRegistration(Context context) { }
        @Override public String trackerName() { return "lifecycle"; }
        @Override public void unregisterForPushNotifications(Context context) { }
        @Override public void unsetUserAttribute(Context context, UserInfoKey userInfoKey) { }
    }
}
