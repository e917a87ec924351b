/*
 * Exercises the tracker registry of UserInfoAnalytics and two tracker decorators using
 * RecordingTracker. RecordingTracker writes a short line for each call, so a whole sequence can be
 * compared against one list. The first test registers a tracker for two keys and fires one call of
 * each kind. The decorator tests call their decorator directly and inspect what reached the
 * delegate.
 */
package com.drabenex.useranalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;
import com.drabenex.useranalytics.tracker.decorator.ModifiedAttributesTrackerDecorator;
import com.drabenex.useranalytics.tracker.decorator.TimeSampledTrackerDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UserInfoAnalyticsTest {

    /**
     * Empty anonymous subclasses are enough to make keys here; OTHER is never subscribed to, so
     * its event must not arrive.
     */
    private static final UserInfoKey LEVEL = new UserInfoKey("level") { };
    private static final UserInfoKey TURN_PLAYED = new UserInfoKey("Gameplay - Turn played") { };
    private static final UserInfoKey OTHER = new UserInfoKey("other") { };

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eventsAndAttributesReachOnlyTheTrackersSubscribedToTheirKey() {
        RecordingTracker tracker = new RecordingTracker("rec1");
        // Registration itself produces the leading init entry. The three flags are passed as
        // given; with them, the purchase call below leaves no entry.
        UserInfoAnalytics.registerTrackerForEvents(app, tracker, new UserInfoKey[]{TURN_PLAYED, LEVEL}, false, false, true);

        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("channel", "History");
        UserInfoAnalytics.trackCustomEvent(app, TURN_PLAYED, attributes);
        UserInfoAnalytics.trackCustomEvent(app, OTHER);
        UserInfoAnalytics.trackCustomUserAttribute(app, LEVEL, 3);
        UserInfoAnalytics.trackPurchase(app, "coins_100", 100, 0.99f);
        UserInfoAnalytics.registerForPushNotifications(app, "token-1");
        UserInfoAnalytics.onLogin(app, "42", "a@b.c");

        // OTHER's event is absent because the tracker is not subscribed to it, while the push and
        // login calls arrive even though they carry no key.
        assertEquals(List.of("init", "event Gameplay - Turn played [channel:History]", "attrs [level:3]",
                "push token-1", "login 42"), tracker.calls);
    }

    @Test
    public void addingEventsToATrackerThatWasNeverRegisteredFails() {
        try {
            // This tracker was never registered with UserInfoAnalytics. The AssertionError from
            // fail is not a RuntimeException, so it escapes the catch.
            UserInfoAnalytics.addTrackerEvents(new RecordingTracker("rec2"), new UserInfoKey[]{LEVEL});
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void timeSampledTrackOnceSendsAKeyOnceUntilLogout() {
        RecordingTracker delegate = new RecordingTracker("rec3");
        // TRACK_ONCE lets a given event name through once; onLogout is forwarded and clears that,
        // so the event is sent again after it.
        Tracker once = new TimeSampledTrackerDecorator(delegate, TimeSampledTrackerDecorator.TRACK_ONCE);

        once.trackCustomEvent(app, "tutorial_done");
        once.trackCustomEvent(app, "tutorial_done");
        once.onLogout(app);
        once.trackCustomEvent(app, "tutorial_done");

        assertEquals(List.of("event tutorial_done", "logout", "event tutorial_done"), delegate.calls);
    }

    @Test
    public void modifiedAttributesForwardsOnlyWhatChanged() {
        RecordingTracker delegate = new RecordingTracker("rec4");
        Tracker modified = new ModifiedAttributesTrackerDecorator(delegate);

        UserInfoAttributes first = new UserInfoAttributes();
        first.add("coins", 10);
        first.add("vip", false);
        // The first call has no earlier values to compare with, so both coins and vip go to the
        // delegate.
        modified.trackCustomUserAttributes(app, first);

        UserInfoAttributes second = new UserInfoAttributes();
        second.add("coins", 10);
        second.add("vip", true);
        // coins stays at 10 while vip changes, so only vip is forwarded and returned.
        UserInfoAttributes sent = modified.trackCustomUserAttributes(app, second);

        assertEquals("[vip:true]", sent.toString());
        assertNull(sent.get("coins"));
        // Index 1 is the second forwarded call; index 0 holds the first call's full attributes.
        assertTrue(delegate.calls.get(1).equals("attrs [vip:true]"));
    }

    /** Records each call it gets, in order. */
    static class RecordingTracker implements Tracker {
        /**
         * Each entry is a verb and its argument, such as event plus name and attributes, attrs
         * plus attributes, or login plus user id, in call order.
         */
        final List<String> calls = new ArrayList<>();
        final String name;

        RecordingTracker(String name) { this.name = name; }

        @Override public void flush(Context context) { calls.add("flush"); }
        @Override public void init(Application application) { calls.add("init"); }
        @Override public void onLogin(Context context, String userId, String userName) { calls.add("login " + userId); }
        @Override public void onLogout(Context context) { calls.add("logout"); }
        /**
         * Lifecycle, out-of-session and the remaining calls record nothing, so they never appear
         * in the expected lists.
         */
        @Override public void onPause(Activity activity) { }
        @Override public void onResume(Activity activity) { }
        @Override public void onStart(Activity activity) { }
        @Override public void onStop(Activity activity) { }
        @Override public void registerForPushNotifications(Context context, String senderId) { calls.add("push " + senderId); }
        @Override public void trackCustomEvent(Context context, String eventName) { calls.add("event " + eventName); }
        @Override public void trackCustomEvent(Context context, String eventName, UserInfoAttributes attributes) { calls.add("event " + eventName + " " + attributes); }
        @Override public void trackCustomEventOutOfSession(Context context, String eventName) { }
        @Override public void trackCustomEventOutOfSession(Context context, String eventName, UserInfoAttributes attributes) { }
        @Override public void trackCustomUserAttributeToNow(Context context, String attributeName) { }
        @Override public UserInfoAttributes trackCustomUserAttributes(Context context, UserInfoAttributes attributes) { calls.add("attrs " + attributes); return attributes; }
        @Override public void trackCustomUserFacebook(Context context, String facebookId, String firstName, String lastName, String email, String gender, String birthday, String locale, Integer age, Collection<String> friends, String location) { }
        @Override public void trackPurchase(Context context, String eventName, int gems, float price) { calls.add("purchase " + eventName); }
        @Override public void trackUserRegistration(Context context) { }
        @Override public String trackerName() { return name; }
        @Override public void unregisterForPushNotifications(Context context) { }
        @Override public void unsetUserAttribute(Context context, UserInfoKey userInfoKey) { }
    }
}
