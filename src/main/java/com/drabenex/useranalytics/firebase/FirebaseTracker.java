/*
 * Forwards analytics to Firebase Analytics through the shared Tracker contract, fetching the
 * FirebaseAnalytics instance from the given context on each call instead of holding one. Custom
 * events are logged with a Bundle built by the nested FirebaseAttributes visitor. User attributes
 * become Firebase user properties through the inner FirebaseAttributeVisitor, which turns every
 * value into a string. Login sets only the Firebase user ID, and registration logs the sign_up
 * event. init and the logout, lifecycle, purchase, push and out-of-session methods do nothing, so
 * no setup order is needed beyond passing a valid context.
 */
package com.drabenex.useranalytics.firebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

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
import com.drabenex.useranalytics.tracker.TrackerAttributes;
import com.drabenex.utils.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collection;
import java.util.Date;

public class FirebaseTracker implements Tracker {

    /**
     * Matches the Firebase Analytics standard event name for sign-ups.
     */
    private static final String SIGN_UP_EVENT = "sign_up";

    private void log(String message) {
        Logger.d("FirebaseTracker", message);
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void onLogin(Context context, String userId, String email) {
        // Only the user ID is passed on. The email argument is not sent to Firebase.
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        fa.setUserId(userId);
    }

    @Override
    public void onLogout(Context context) {
    }

    @Override
    public void trackCustomEvent(Context context, String name) {
        trackCustomEvent(context, name, null);
    }

    @Override
    public void trackCustomEvent(Context context, String name, @Nullable UserInfoAttributes attributes) {
        // Null attributes log the event with no parameters. Otherwise the attributes are first
        // copied into a Bundle. If an AttributeSet is among them, UnsupportedOperationException
        // leaves this method and the event is not logged.
        if (attributes == null) {
            FirebaseAnalytics.getInstance(context).logEvent(name, (Bundle) null);
            log("Tracked event: " + name);
        } else {
            FirebaseAttributes firebaseAttributes = new FirebaseAttributes(attributes);
            FirebaseAnalytics.getInstance(context).logEvent(name, firebaseAttributes.getAttributes());
            log("Tracked event: " + name + " - Attrs: " + attributes.toString());
        }
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name) {
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name, @Nullable UserInfoAttributes attributes) {
    }

    @Override
    public void trackPurchase(Context context, String sku, int currencyAmount, float price) {
    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String attribute) {
        // Only writes a log line; no user property is set.
        log("Tracked " + attribute + "NOT IMPLEMENTED");
    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes) {
        // Null or empty attributes are returned unchanged without touching Firebase. Otherwise
        // each attribute is written as a user property, and the same object is returned. An
        // AttributeSet makes the visitor throw, and any properties already set before it are kept.
        if (attributes != null && !attributes.isEmpty()) {
            attributes.addAttributesTo(new FirebaseAttributeVisitor(context));
        }
        return attributes;
    }

    @Override
    public void trackCustomUserFacebook(Context context, String uid, String firstName, String lastName, String email, String gender, String locale, String hometownName, Integer numFriends, Collection<String> likes, String profileUrl) {
    }

    @Override
    public void trackUserRegistration(Context context) {
        // The typed null Bundle logs sign_up with no parameters.
        Bundle bundle = null;
        FirebaseAnalytics.getInstance(context).logEvent(SIGN_UP_EVENT, bundle);
    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey customAttributeKey) {
    }

    @Override
    public String trackerName() {
        return "firebase";
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void flush(Context context) {
    }

    @Override
    public void registerForPushNotifications(Context context, String gcmSenderId) {
    }

    @Override
    public void unregisterForPushNotifications(Context context) {
    }

    /**
     * It is non-static so it can call the outer log method. Each overload turns its value into a
     * string because setUserProperty takes only string values. For example, IntegerAttribute 42
     * becomes "42" and BooleanAttribute true becomes "true".
     */
    private class FirebaseAttributeVisitor implements AttributeVisitor {
        public FirebaseAttributeVisitor(Context context) {
            this.context = context;
        }

        /**
         * Context used to fetch the FirebaseAnalytics instance for every property write.
         */
        private Context context;

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            String key = integerAttribute.name();
            int value = integerAttribute.value();
            FirebaseAnalytics.getInstance(context).setUserProperty(key, Integer.toString(value));
            log("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            String key = stringAttribute.name();
            String value = stringAttribute.value();
            FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
            log("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            String key = floatAttribute.name();
            float value = floatAttribute.value();
            FirebaseAnalytics.getInstance(context).setUserProperty(key, Float.toString(value));
            log("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            String key = longAttribute.name();
            long value = longAttribute.value();
            FirebaseAnalytics.getInstance(context).setUserProperty(key, Long.toString(value));
            log("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            String key = booleanAttribute.name();
            boolean value = booleanAttribute.value();
            FirebaseAnalytics.getInstance(context).setUserProperty(key, Boolean.toString(value));
            log("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            String key = dateAttribute.name();
            Date value = dateAttribute.value();
            // Date.toString gives the default Java format in the device's time zone. A null date
            // throws NullPointerException here, before the property is set.
            FirebaseAnalytics.getInstance(context).setUserProperty(key, value.toString());
            log("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(AttributeSet attributeSet) throws UnsupportedOperationException {
            // Sets are rejected outright, so passing an AttributeSet to trackCustomUserAttributes
            // lets this exception reach its caller.
            throw new UnsupportedOperationException("Firebase does not support a set of values in user properties");
        }
    }

    /**
     * Builds the event-parameter Bundle. Int, float, long, boolean and string values keep their
     * native types, while dates are stored as their toString text. Bundle puts replace any earlier
     * value under the same key, so duplicate names keep the one visited last.
     */
    public static class FirebaseAttributes implements TrackerAttributes<Bundle> {

        private Bundle bundle = new Bundle();

        public FirebaseAttributes(UserInfoAttributes attributes) {
            // The Bundle is filled during construction, as addAttributesTo hands this visitor to
            // each attribute's typed overload below.
            attributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            bundle.putInt(integerAttribute.name(), integerAttribute.value());
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            bundle.putString(stringAttribute.name(), stringAttribute.value());
        }

        @Override
        public Bundle getAttributes() {
            // Returns the live Bundle, not a copy.
            return bundle;
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            bundle.putFloat(floatAttribute.name(), floatAttribute.value());
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            bundle.putLong(longAttribute.name(), longAttribute.value());
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            bundle.putBoolean(booleanAttribute.name(), booleanAttribute.value());
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            bundle.putString(dateAttribute.name(), dateAttribute.value().toString());
        }

        @Override
        public void addAttribute(AttributeSet attributeSet) throws UnsupportedOperationException {
            // Event parameters reject sets too, so trackCustomEvent with an AttributeSet throws
            // from this constructor.
            throw new UnsupportedOperationException("Firebase does not support a set of values in user properties");
        }
    }
}
