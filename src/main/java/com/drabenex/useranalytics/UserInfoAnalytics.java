/*
 * Static hub that fans analytics calls out to Tracker instances. Each public method wraps its
 * arguments in a TrackerAction and applies it to a single tracker list. Lifecycle, login, logout,
 * flush and registration calls go to every registered tracker, while purchase, Facebook and push
 * calls go to those opted-in subsets. Custom events and user attributes go only to trackers
 * subscribed to the key's name. registerTrackerForEvents must run first for any tracker, since it
 * initializes the tracker and adds it to the registered list that addTrackerEvents checks. All
 * state lives in static collections shared across the process.
 */
package com.drabenex.useranalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.useranalytics.tracker.Tracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserInfoAnalytics {

    /**
     * Keyed by UserInfoKey.name(), so key objects with equal names share subscribers. Each list
     * holds a given tracker at most once.
     */
    private static Map<String, List<Tracker>> trackersByKey = new HashMap<>();
    private static List<Tracker> purchaseTrackers = new ArrayList<>();
    private static List<Tracker> facebookTrackers = new ArrayList<>();
    private static List<Tracker> pushTrackers = new ArrayList<>();
    /**
     * Trackers enter this list once, on their first registration, which is also when init runs.
     * Insertion order is dispatch order.
     */
    private static List<Tracker> registeredTrackers = new ArrayList<>();

    private static void dispatchUserAttributes(Context context, UserInfoKey key, UserInfoAttributes attributes) {
        // User attributes are routed by key, so only trackers subscribed to that key's name
        // receive them.
        dispatchToKeyTrackers(key, new UserAttributesTrackAction(context, attributes));
    }

    public static void addTrackerEvents(Tracker tracker, UserInfoKey[] events) {
        // Throws a RuntimeException when the tracker has not been registered through
        // registerTrackerForEvents.
        if (!registeredTrackers.contains(tracker))
            throw new RuntimeException("Se debe registrar el tracker para poder agregar eventos");
        for (UserInfoKey key : events) {
            // The list for a name is created on its first subscription.
            if (!trackersByKey.containsKey(key.name())) {
                trackersByKey.put(key.name(), new ArrayList<>());
            }
            List<Tracker> keyTrackers = trackersByKey.get(key.name());
            // The duplicate check stops a tracker from receiving the same event twice when it is
            // subscribed repeatedly.
            if (!keyTrackers.contains(tracker))
                keyTrackers.add(tracker);
        }
    }

    public static void clearTrackersEvents() {
        // Removes every key subscription but keeps the registered, purchase, Facebook and push
        // lists. Lifecycle calls still reach trackers, while custom events and attributes reach
        // none until trackers are subscribed again.
        trackersByKey.clear();
    }

    public static void flush(Context context) {
        dispatchToTrackers(registeredTrackers, new FlushTrackAction(context));
    }

    public static void onLogin(Context context, String userId, String extra) {
        dispatchToTrackers(registeredTrackers, new LoginTrackAction(context, userId, extra));
    }

    public static void onLogout(Context context) {
        dispatchToTrackers(registeredTrackers, new LogoutTrackAction(context));
    }

    public static void onPause(Activity activity) {
        dispatchToTrackers(registeredTrackers, new ActivityPauseTrackAction(activity));
    }

    public static void onResume(Activity activity) {
        dispatchToTrackers(registeredTrackers, new ActivityResumeTrackAction(activity));
    }

    public static void onStart(Activity activity) {
        dispatchToTrackers(registeredTrackers, new ActivityStartTrackAction(activity));
    }

    public static void onStop(Activity activity) {
        dispatchToTrackers(registeredTrackers, new ActivityStopTrackAction(activity));
    }

    public static void registerForPushNotifications(Context context, String pushId) {
        dispatchToTrackers(pushTrackers, new PushRegistrationTrackAction(context, pushId));
    }

    public static void registerTrackerForEvents(Application application, Tracker tracker, UserInfoKey[] events, boolean usePurchase, boolean useFacebook, boolean usePush) {
        // init runs only on the first registration. Later calls just join more subsets and keys,
        // and false flags never remove a tracker from a subset it already joined. For example,
        // registering t with [A] and purchase, then with [B] and push, leaves t initialized once,
        // in both the purchase and push lists, and subscribed to A and B.
        if (!registeredTrackers.contains(tracker)) {
            registeredTrackers.add(tracker);
            tracker.init(application);
        }

        if (usePurchase && !purchaseTrackers.contains(tracker))
            purchaseTrackers.add(tracker);

        if (useFacebook && !facebookTrackers.contains(tracker))
            facebookTrackers.add(tracker);

        if (usePush && !pushTrackers.contains(tracker))
            pushTrackers.add(tracker);

        // Runs after the tracker is added to registeredTrackers, so the registration check in
        // addTrackerEvents passes.
        addTrackerEvents(tracker, events);
    }

    public static void removeTrackerEvents(Tracker tracker, UserInfoKey[] events) {
        // No registration check is made here. Unknown names and trackers that are not subscribed
        // are ignored, and emptied lists stay in the map.
        for (UserInfoKey key : events) {
            if (trackersByKey.containsKey(key.name())) {
                List<Tracker> keyTrackers = trackersByKey.get(key.name());
                if (keyTrackers.contains(tracker))
                    keyTrackers.remove(tracker);
            }
        }
    }

    public static void trackCustomEvent(Context context, UserInfoKey eventKey) {
        dispatchToKeyTrackers(eventKey, new CustomEventTrackAction(context, eventKey));
    }

    public static void trackCustomEvent(Context context, UserInfoKey eventKey, UserInfoAttributes attributes) {
        dispatchToKeyTrackers(eventKey, new CustomEventWithAttributesTrackAction(context, eventKey, attributes));
    }

    public static void trackCustomEventOutOfSession(Context context, UserInfoKey eventKey) {
        dispatchToKeyTrackers(eventKey, new OutOfSessionCustomEventTrackAction(context, eventKey));
    }

    /**
     * attributes may be null and is passed through to trackers as is.
     */
    public static void trackCustomEventOutOfSession(Context context, UserInfoKey eventKey, @Nullable UserInfoAttributes attributes) {
        dispatchToKeyTrackers(eventKey, new OutOfSessionCustomEventWithAttributesTrackAction(context, eventKey, attributes));
    }

    public static void trackCustomUserAttribute(Context context, UserInfoKey key, Set<String> value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        // Each overload builds a one-entry attribute set named by the key's name and sends it to
        // that key's subscribers.
        attributes.add(key.name(), value);
        dispatchUserAttributes(context, key, attributes);
    }

    public static void trackCustomUserAttribute(Context context, UserInfoKey key, String value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);
        dispatchUserAttributes(context, key, attributes);
    }

    public static void trackCustomUserAttribute(Context context, UserInfoKey key, int value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);
        dispatchUserAttributes(context, key, attributes);
    }

    public static void trackCustomUserAttribute(Context context, UserInfoKey key, float value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);
        dispatchUserAttributes(context, key, attributes);
    }

    public static void trackCustomUserAttribute(Context context, UserInfoKey key, long value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);
        dispatchUserAttributes(context, key, attributes);
    }

    public static void trackCustomUserAttribute(Context context, UserInfoKey key, boolean value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);
        dispatchUserAttributes(context, key, attributes);
    }

    public static void trackCustomUserAttribute(Context context, UserInfoKey key, Date value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);
        dispatchUserAttributes(context, key, attributes);
    }

    public static void trackCustomUserAttributeToNow(Context context, UserInfoKey key) {
        // No value is passed; each subscriber receives only the key.
        dispatchToKeyTrackers(key, new UserAttributeToNowTrackAction(context, key));
    }

    public static void trackCustomUserFacebook(Context context, String facebookId, String name, String email, String firstName, String lastName, String gender, String location, Integer age, Collection<String> friends, String birthday) {
        // Goes only to trackers registered with useFacebook.
        dispatchToTrackers(facebookTrackers, new FacebookUserTrackAction
                (context, facebookId, name, email, firstName, lastName, gender, location, age, friends, birthday));
    }

    public static void trackPurchase(Context context, String inAppIdentifier, int amount, float priceInDollars) {
        dispatchToTrackers(purchaseTrackers, new PurchaseTrackAction(context, inAppIdentifier, amount, priceInDollars));
    }

    public static void trackUserRegistration(Context context) {
        dispatchToTrackers(registeredTrackers, new UserRegistrationTrackAction(context));
    }

    public static void unregisterForPushNotifications(Context context) {
        dispatchToTrackers(pushTrackers, new PushUnregistrationTrackAction(context));
    }

    public static void unsetProperty(Context context, UserInfoKey key) {
        dispatchToKeyTrackers(key, new UnsetPropertyTrackAction(context, key));
    }

    private static void dispatchToKeyTrackers(UserInfoKey key, UserInfoAnalytics.TrackerAction action) {
        // For a key no tracker is subscribed to, the action is built but applied to nothing.
        if (trackersByKey.containsKey(key.name())) {
            List<Tracker> keyTrackers = trackersByKey.get(key.name());
            dispatchToTrackers(keyTrackers, action);
        }
    }

    private static void dispatchToTrackers(List<Tracker> trackers, UserInfoAnalytics.TrackerAction action) {
        // Trackers receive the action in the order they were added to the list.
        for (Tracker tracker : trackers) {
            action.apply(tracker);
        }
    }

    /**
     * A new action is built per call and applied to each tracker in turn, so it carries only that
     * call's arguments.
     */
    interface TrackerAction {
        void apply(Tracker tracker);
    }
}
