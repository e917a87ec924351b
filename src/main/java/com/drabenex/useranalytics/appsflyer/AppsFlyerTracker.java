/*
 * Sends app analytics to the AppsFlyer SDK through the shared Tracker contract, using the
 * AppsFlyerLib singleton for every call. init must run before anything else: it reads the API key
 * from string resources, starts tracking and, if a listener was given, registers the conversion
 * listener. Custom events, purchases and registration are sent as AppsFlyer events. Caller
 * attributes are first turned into a name-to-value map by the nested AppsFlyerAttributes visitor.
 * The session, lifecycle, push, user-attribute and out-of-session calls are accepted but do
 * nothing here.
 */
package com.drabenex.useranalytics.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.drabenex.kingdoms.R;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.attribute.AttributeSet;
import com.drabenex.useranalytics.attribute.BooleanAttribute;
import com.drabenex.useranalytics.attribute.DateAttribute;
import com.drabenex.useranalytics.attribute.FloatAttribute;
import com.drabenex.useranalytics.attribute.IntegerAttribute;
import com.drabenex.useranalytics.attribute.LongAttribute;
import com.drabenex.useranalytics.attribute.StringAttribute;
import com.drabenex.useranalytics.tracker.Tracker;
import com.drabenex.useranalytics.tracker.TrackerAttributes;
import com.drabenex.utils.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker implements Tracker {
    /**
     * Null when the tracker is built with the no-argument constructor; init then registers no
     * conversion callback.
     */
    private AppsFlyerConversionListener conversionListener;

    public AppsFlyerTracker() {
    }

    public AppsFlyerTracker(AppsFlyerConversionListener conversionListener) {
        this.conversionListener = conversionListener;
    }

    private void log(String message) {
        Logger.d("AppsFlyerTracker", message);
    }

    @Override
    public void init(Application application) {
        // The key comes from a string resource. An empty value throws RuntimeException here, so
        // the app fails at init instead of starting tracking without a key.
        final String appsFlyerKey = application.getApplicationContext().getString(R.string.com_appsflyer_api_key);
        if (TextUtils.isEmpty(appsFlyerKey)) throw new RuntimeException("No está definido el string 'com_appsflyer_api_key' con la key de AppsFlyer");

        final AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        appsFlyerLib.startTracking(application, appsFlyerKey);

        // The listener is optional. It is registered only after startTracking, against the same
        // application.
        if (conversionListener != null) {
            log("Conversion listener registered");
            appsFlyerLib.registerConversionListener(application, conversionListener);
        }

        log("init");
    }

    @Override
    public void onLogin(Context context, String userId, String email) {
        // Sets both the customer ID and the email on the singleton. onLogout below does not clear
        // them, so they stay until the next login overwrites them.
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
        AppsFlyerLib.getInstance().setUserEmails(email);
        log("Login with user " + userId + ", email " + email);
    }

    @Override
    public void onLogout(Context context) {
    }

    @Override
    public void trackCustomEvent(Context context, String name) {
        trackCustomEvent(context, name, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void trackCustomEvent(Context context, String name, @Nullable UserInfoAttributes attributes) {
        // values stays null when no attributes are given, so the event is sent without parameters.
        // Otherwise each attribute becomes one map entry keyed by its name.
        Map<String, Object> values = null;
        if (attributes != null) {
            values = new AppsFlyerAttributes(attributes).getAttributes();
        }

        AppsFlyerLib.getInstance().trackEvent(context, name, values);

        log("Tracked event: " + name + " - Attrs: " + (attributes != null ? attributes.toString() : "none"));
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name) {
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name, @Nullable UserInfoAttributes attributes) {
    }

    /**
     * Sends the standard af_purchase event. price becomes af_revenue, currencyAmount becomes
     * af_quantity and sku becomes af_content_id, and the currency is always USD. For example, sku
     * "gems_100" with amount 100 and price 0.99 sends revenue 0.99 and quantity 100.
     */
    @Override
    public void trackPurchase(Context context, String sku, int currencyAmount, float price) {
        Map values = new HashMap();
        values.put("af_revenue", price);
        values.put("af_quantity", currencyAmount);
        values.put("af_content_id", sku);
        values.put("af_currency", "USD");

        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", values);

        log("Tracked purchase " + sku + " Price: " + price + "USD Quantity: " + currencyAmount);

    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String attribute) {
    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes) {
        // Always returns null and sets no user attributes on AppsFlyer, whatever it is given.
        return null;
    }

    @Override
    public void trackCustomUserFacebook(Context context, String uid, String firstName, String lastName, String email, String gender, String locale, String hometownName, Integer numFriends, Collection<String> likes, String profileUrl) {
    }

    @Override
    public void trackUserRegistration(Context context) {
        // Uses the AppsFlyer predefined registration event name and sends no parameters.
        AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", null);
        log("Tracked complete registration");
    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey userInfoKey) {
    }

    @Override
    public String trackerName() {
        return "appsflyer";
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
     * Visitor that flattens UserInfoAttributes into a HashMap for trackEvent. Each value keeps its
     * own type (boxed Integer, Float, Long, Boolean, Date, or the set's value) instead of being
     * turned into a string. Because put overwrites, two attributes with the same name leave only
     * the one visited last.
     */
    public static class AppsFlyerAttributes implements TrackerAttributes<Map<String, Object>> {
        private Map<String, Object> values = new HashMap<>();

        public AppsFlyerAttributes(UserInfoAttributes attributes) {
            // The map is filled during construction: addAttributesTo receives this visitor, and
            // the overloads below store the entries into values.
            attributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            values.put(integerAttribute.name(), integerAttribute.value());
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            values.put(stringAttribute.name(), stringAttribute.value());
        }

        @Override
        public Map<String, Object> getAttributes() {
            // Returns the live map, not a copy, so any later change to it is seen by whoever holds
            // the result.
            return values;
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            values.put(floatAttribute.name(), floatAttribute.value());
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            values.put(longAttribute.name(), longAttribute.value());
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            values.put(booleanAttribute.name(), booleanAttribute.value());
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            values.put(dateAttribute.name(), dateAttribute.value());
        }

        @Override
        public void addAttribute(AttributeSet attributeSet) {
            // Unlike the Firebase converters, a set is accepted here and stored under its name as
            // a single value.
            values.put(attributeSet.name(), attributeSet.value());
        }
    }
}
