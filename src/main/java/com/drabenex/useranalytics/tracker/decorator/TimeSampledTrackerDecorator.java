/*
 * Rate-limits tracking per key by remembering in SharedPreferences when each key was last passed
 * to the delegate. Event, purchase, registration, Facebook and attribute-to-now calls wrap the
 * delegate call in a Runnable and hand it to trackIfSampled, which runs it only when the key's
 * last timestamp is outside the interval. User attribute sets are filtered per attribute name by
 * SampledAttributeCollector. Lifecycle, login, push and unset calls pass straight through, and
 * logout clears all timestamps.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.attribute.AttributeSet;
import com.drabenex.useranalytics.attribute.AttributeVisitor;
import com.drabenex.useranalytics.attribute.BooleanAttribute;
import com.drabenex.useranalytics.attribute.DateAttribute;
import com.drabenex.useranalytics.attribute.FloatAttribute;
import com.drabenex.useranalytics.attribute.IntegerAttribute;
import com.drabenex.useranalytics.attribute.LongAttribute;
import com.drabenex.useranalytics.attribute.StringAttribute;
import com.drabenex.useranalytics.tracker.Tracker;

import java.util.Calendar;
import java.util.Collection;

public class TimeSampledTrackerDecorator implements Tracker {

    /**
     * Interval value under which a key is tracked the first time and then skipped until the
     * timestamps are cleared on logout.
     */
    public static final int TRACK_ONCE = -1;
    /**
     * Interval value that turns sampling off, so every call reaches the delegate, although
     * timestamps are still recorded.
     */
    public static final int TRACK_ALWAYS = 0;
    /**
     * Package-private so the Track*Runnable classes can call the delegate directly when they run.
     */
    Tracker delegate;
    /**
     * Interval in hours; 0 and -1 are the special values above, and any other value is converted
     * to milliseconds for the comparison.
     */
    private float sampleIntervalHours;
    private SharedPreferences preferences;

    public TimeSampledTrackerDecorator(Tracker delegate, float sampleIntervalHours) {
        this.delegate = delegate;
        this.sampleIntervalHours = sampleIntervalHours;
    }

    private void recordTimestamp(Context context, String key) {
        // commit writes synchronously; the stored value is the current wall-clock time in epoch
        // milliseconds.
        getPreferences(context).edit().putLong(key, Calendar.getInstance().getTimeInMillis()).commit();
    }

    @Override
    public void flush(Context context) {
        delegate.flush(context);
    }

    @Override
    public void init(Application application) {
        delegate.init(application);
    }

    @Override
    public void onLogin(Context context, String userId, String userName) {
        delegate.onLogin(context, userId, userName);
    }

    @Override
    public void onLogout(Context context) {
        delegate.onLogout(context);
        // Clearing the timestamps after logout lets every key, TRACK_ONCE keys included, be
        // tracked again for the next user.
        getPreferences(context).edit().clear().commit();
    }

    @Override
    public void onPause(Activity activity) {
        delegate.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        delegate.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        delegate.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        delegate.onStop(activity);
    }

    @Override
    public void registerForPushNotifications(Context context, String senderId) {
        delegate.registerForPushNotifications(context, senderId);
    }

    @Override
    public void trackCustomEvent(Context context, String eventName) {
        // The event name itself is the sampling key, and the in-session, out-of-session and
        // with-attributes variants all use it, so tracking one of them starts the interval for all
        // of them.
        trackIfSampled(context, eventName, new TrackCustomEventRunnable(this, context, eventName));
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventName) {
        trackIfSampled(context, eventName, new TrackOutOfSessionEventRunnable(this, context, eventName));
    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String attributeName) {
        trackIfSampled(context, attributeName, new TrackUserAttributeRunnable(this, context, attributeName));
    }

    @Override
    public @Nullable UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes) {
        // Null or empty input is returned as is, without calling the delegate.
        if (attributes == null || attributes.isEmpty())
            return attributes;

        // Building the collector already records a timestamp for each attribute it lets through,
        // before the delegate is called; the delegate may get an empty set when every attribute is
        // still inside its interval.
        UserInfoAttributes collectedAttributes = new SampledAttributeCollector(context, attributes).getSampledAttributes();
        return delegate.trackCustomUserAttributes(context, collectedAttributes);
    }

    @Override
    public void trackCustomUserFacebook(Context context, String facebookId, String firstName,
                                        final String lastName, String email, String gender, String birthday, String locale,
                                        final Integer age, final Collection<String> friends, final String location) {
        // Uses the fixed key facebook_data, so all Facebook calls share one interval whatever
        // their arguments.
        trackIfSampled(context, "facebook_data", new TrackCustomUserFacebookRunnable(this, context, facebookId, firstName, lastName, email, gender, birthday, locale, age, friends, location));
    }

    @Override
    public void trackPurchase(Context context, String eventName, int gems, float price) {
        trackIfSampled(context, eventName, new TrackPurchaseRunnable(this, context, eventName, gems, price));
    }

    @Override
    public void trackUserRegistration(Context context) {
        // Fixed key registration; under TRACK_ONCE the registration is sent only once until the
        // next logout clears the timestamps.
        trackIfSampled(context, "registration", new TrackUserRegistrationRunnable(this, context));
    }

    @Override
    public String trackerName() {
        return "timesampled." + delegate.trackerName();
    }

    @Override
    public void unregisterForPushNotifications(Context context) {
        delegate.unregisterForPushNotifications(context);
    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey userInfoKey) {
        delegate.unsetUserAttribute(context, userInfoKey);
    }

    @Override
    public void trackCustomEvent(Context context, String eventName, @Nullable UserInfoAttributes attributes) {
        trackIfSampled(context, eventName, new TrackCustomEventWithAttributesRunnable(this, context, eventName, attributes));
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventName, @Nullable UserInfoAttributes attributes) {
        trackIfSampled(context, eventName, new TrackOutOfSessionEventWithAttributesRunnable(this, context, eventName, attributes));
    }

    /**
     * Same lazy cache as in the other decorator; the file is <package>.timesampled.<delegate
     * name>, and the first context given fixes the instance.
     */
    private SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getPackageName() + "." + trackerName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    // TRACK_ONCE skips once a timestamp exists; otherwise skips while the last track is inside the interval
    private boolean isWithinSampleInterval(Context context, String key, float sampleIntervalHours) {
        // With TRACK_ALWAYS nothing is read from the preferences and the call always goes ahead.
        if (sampleIntervalHours == 0)
            return false;

        long currentTime = Calendar.getInstance().getTimeInMillis();
        long lastTime = getLastTrackedTime(context, key);
        // Example: with 24 hours the limit is 86,400,000 ms, so a key last tracked 10 hours ago
        // (36,000,000 ms) is skipped and one tracked 25 hours ago passes. A never-tracked key has
        // lastTime 0, so the difference is the whole epoch time and it passes. With TRACK_ONCE the
        // limit is negative, so the second test is false for any past timestamp.
        return ((sampleIntervalHours == TRACK_ONCE) && lastTime > 0)
                || (currentTime - lastTime < sampleIntervalHours * 60 * 60 * 1000);
    }

    /**
     * Event names, attribute names and the fixed keys share one file, so an event and an attribute
     * with the same name share one timestamp; a missing key reads as 0.
     */
    private long getLastTrackedTime(Context context, String eventName) {
        return getPreferences(context).getLong(eventName, 0);
    }

    /**
     * The timestamp is recorded before the runnable runs, so a runnable that throws still starts
     * the interval for its key.
     */
    private void trackIfSampled(Context context, String key, Runnable runnable) {
        if (isWithinSampleInterval(context, key, sampleIntervalHours))
            return;
        recordTimestamp(context, key);
        runnable.run();
    }

    /**
     * Visitor that keeps in collected only the attributes whose own name is outside its sample
     * interval; each kept attribute has its timestamp recorded as it is visited.
     */
    class SampledAttributeCollector implements AttributeVisitor {
        /**
         * Package-private so the *AttributeCollectRunnable classes can add to it; it is filled
         * during construction.
         */
        UserInfoAttributes collected = new UserInfoAttributes();
        private Context context;

        public SampledAttributeCollector(Context context, UserInfoAttributes attributes) {
            this.context = context;
            // Visiting in the constructor means getSampledAttributes is complete once construction
            // returns; attributes must be non-null here, which trackCustomUserAttributes checks
            // first.
            attributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            trackIfSampled(context, integerAttribute.name(),
                    new IntegerAttributeCollectRunnable(this, integerAttribute));
        }

        public UserInfoAttributes getSampledAttributes() {
            return collected;
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            trackIfSampled(context, stringAttribute.name(), new StringAttributeCollectRunnable(this, stringAttribute));
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            trackIfSampled(context, floatAttribute.name(), new FloatAttributeCollectRunnable(this, floatAttribute));
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            trackIfSampled(context, longAttribute.name(), new LongAttributeCollectRunnable(this, longAttribute));
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            trackIfSampled(context, booleanAttribute.name(), new BooleanAttributeCollectRunnable(this, booleanAttribute));
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            trackIfSampled(context, dateAttribute.name(), new DateAttributeCollectRunnable(this, dateAttribute));
        }

        @Override
        public void addAttribute(AttributeSet stringSetAttribute) {
            trackIfSampled(context, stringSetAttribute.name(), new AddAttributeTask(this, stringSetAttribute));
        }
    }


}
