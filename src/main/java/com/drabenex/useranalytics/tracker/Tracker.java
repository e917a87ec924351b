/*
 * Declares what every analytics tracker must offer: application and activity lifecycle hooks,
 * login and logout, push registration, and calls that track events, purchases, registration and
 * user attributes. The decorators in this package implement it by holding another Tracker and
 * forwarding to it, so trackers can be stacked with each layer adding one behaviour.
 */
package com.drabenex.useranalytics.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.Collection;

public interface Tracker {
    void flush(Context context);

    void init(Application application);

    void onLogin(Context context, String userId, String userName);

    void onLogout(Context context);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void registerForPushNotifications(Context context, String senderId);

    void trackCustomEvent(Context context, String eventName);

    void trackCustomEvent(Context context, String eventName, @Nullable UserInfoAttributes attributes);

    void trackCustomEventOutOfSession(Context context, String eventName);

    void trackCustomEventOutOfSession(Context context, String eventName, @Nullable UserInfoAttributes attributes);

    void trackCustomUserAttributeToNow(Context context, String attributeName);

    /**
     * Returns the attributes that were actually passed on; the decorators here may return a
     * filtered set, possibly empty, so callers should not assume it equals the input.
     */
    @Nullable UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes);

    void trackCustomUserFacebook(Context context, String facebookId, String firstName, String lastName,
                                 String email, String gender, String birthday, String locale, Integer age, Collection<String> friends,
                                 String location);

    void trackPurchase(Context context, String eventName, int gems, float price);

    void trackUserRegistration(Context context);

    /**
     * Decorators prepend their own prefix to the delegate's name and build their preference file
     * names from the result, so changing it moves their stored state.
     */
    String trackerName();

    void unregisterForPushNotifications(Context context);

    void unsetUserAttribute(Context context, UserInfoKey userInfoKey);
}
