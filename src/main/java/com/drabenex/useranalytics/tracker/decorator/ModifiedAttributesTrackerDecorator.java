/*
 * Keeps a record of the last user attribute values sent and forwards only those that differ from
 * it. trackCustomUserAttributes runs ChangedAttributeFilter to compare incoming values against a
 * SharedPreferences file, hands the changed ones to the delegate, then AttributePersister writes
 * what the delegate returned back into that file. Every other Tracker call is forwarded unchanged,
 * and logout wipes the file so the next values all count as new.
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

import java.util.Collection;
import java.util.HashSet;

public class ModifiedAttributesTrackerDecorator implements Tracker {
    /**
     * Wrapped tracker that receives every call, with user attribute sets reduced to the changed
     * entries.
     */
    private Tracker delegate;
    /**
     * Cached on first use by getPreferences; both inner visitors go through it, so the filter and
     * the persister always work on the same file.
     */
    private SharedPreferences preferences;

    public ModifiedAttributesTrackerDecorator(Tracker delegate) {
        this.delegate = delegate;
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
        // Cleared after the delegate logs out; commit writes synchronously, so a following login
        // finds no stored values and every attribute it sends is treated as changed.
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
        delegate.trackCustomEvent(context, eventName);
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventName) {
        delegate.trackCustomEventOutOfSession(context, eventName);
    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String attributeName) {
        delegate.trackCustomUserAttributeToNow(context, attributeName);
    }

    @Override
    public @Nullable UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes) {

        // A null input yields an empty set here, so this method returns an empty set rather than
        // null when nothing is given.
        UserInfoAttributes changedInfoAttributes = new ChangedAttributeFilter(context, attributes).getChangedAttributes();

        // Skipping the delegate when nothing changed avoids sending empty updates and leaves the
        // stored values untouched.
        if (!changedInfoAttributes.isEmpty()) {
            changedInfoAttributes = delegate.trackCustomUserAttributes(context, changedInfoAttributes);
            // Persists the delegate's result rather than the filtered input, so any attribute the
            // delegate leaves out stays unrecorded and will be seen as changed on the next call.
            new AttributePersister(context, changedInfoAttributes).writeAttributes();
        }
        return changedInfoAttributes;
    }

    @Override
    public void trackCustomUserFacebook(Context context, String facebookId, String firstName,
                                        String lastName, String email, String gender, String birthday, String locale,
                                        Integer age, Collection<String> friends, String location) {
        delegate.trackCustomUserFacebook(context, facebookId, firstName, lastName, email, gender, birthday, locale, age, friends, location);
    }

    @Override
    public void trackPurchase(Context context, String eventName, int gems, float price) {
        delegate.trackPurchase(context, eventName, gems, price);
    }

    @Override
    public void trackUserRegistration(Context context) {
        delegate.trackUserRegistration(context);
    }

    @Override
    public String trackerName() {
        // Prefixes chain when decorators wrap each other, for example
        // modifiedattributes.timesampled.<name> when this wraps a TimeSampledTrackerDecorator; the
        // result also names the preference file.
        return "modifiedattributes." + delegate.trackerName();
    }

    @Override
    public void unregisterForPushNotifications(Context context) {
        delegate.unregisterForPushNotifications(context);
    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey userInfoKey) {
        delegate.unsetUserAttribute(context, userInfoKey);
    }

    /**
     * The file is named <package>.modifiedattributes.<delegate name> and opened in private mode;
     * the context from the first call fixes the cached instance, and later contexts are not used
     * to reopen it.
     */
    private SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getPackageName() + "." + trackerName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    @Override
    public void trackCustomEvent(Context context, String eventName, @Nullable UserInfoAttributes attributes) {
        delegate.trackCustomEvent(context, eventName, attributes);
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventName, @Nullable UserInfoAttributes attributes) {
        delegate.trackCustomEventOutOfSession(context, eventName, attributes);
    }

    /**
     * Visitor that writes each attribute of the delegate's result into the preference file under
     * its own name, using the put method that matches its type.
     */
    class AttributePersister implements AttributeVisitor {
        private Context context;
        private UserInfoAttributes attributes;

        AttributePersister(Context context, UserInfoAttributes attributes) {
            this.context = context;
            this.attributes = attributes;
        }

        /**
         * addAttributesTo calls back one addAttribute overload per attribute, chosen by the
         * attribute's type.
         */
        public void writeAttributes() {
            attributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            // Each put is its own edit applied asynchronously; apply updates the in-memory values
            // at once, so a filter run right afterwards already sees them.
            getPreferences(context).edit().putInt(integerAttribute.name(), integerAttribute.value()).apply();
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            getPreferences(context).edit().putString(stringAttribute.name(), stringAttribute.value()).apply();
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            getPreferences(context).edit().putFloat(floatAttribute.name(), floatAttribute.value()).apply();
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            getPreferences(context).edit().putLong(longAttribute.name(), longAttribute.value()).apply();
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            getPreferences(context).edit().putBoolean(booleanAttribute.name(), booleanAttribute.value()).apply();
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            // Dates are stored as epoch milliseconds, the same form ChangedAttributeFilter reads
            // back with getLong when comparing.
            getPreferences(context).edit().putLong(dateAttribute.name(), dateAttribute.value().getTime()).apply();
        }

        @Override
        public void addAttribute(AttributeSet stringSetAttribute) {
            getPreferences(context).edit().putStringSet(stringSetAttribute.name(), stringSetAttribute.value()).apply();
        }
    }

    /**
     * Visitor that compares each incoming attribute with the stored value of the same name and
     * collects only new or differing ones into a fresh set; it only reads the preferences, never
     * writes them.
     */
    class ChangedAttributeFilter implements AttributeVisitor {
        private Context context;
        private UserInfoAttributes changedAttributes;

        ChangedAttributeFilter(Context context, UserInfoAttributes attributes) {
            this.context = context;
            this.changedAttributes = new UserInfoAttributes();
            // All visiting happens in the constructor, so getChangedAttributes is ready as soon as
            // construction returns; a null input leaves the result empty.
            if (attributes != null) {
                attributes.addAttributesTo(this);
            }
        }

        public UserInfoAttributes getChangedAttributes() {
            return changedAttributes;
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            // A name must keep the same stored type across calls, since SharedPreferences getters
            // throw ClassCastException when the entry holds another type; dates and longs both use
            // long entries.
            SharedPreferences preferences = getPreferences(context);
            // The contains check comes first because the getter's default would hide a missing
            // entry: a new attribute with value 0 has no entry, so contains is false and it counts
            // as changed, while getInt alone would return 0 and treat it as unchanged.
            if (!preferences.contains(integerAttribute.name())
                    || preferences.getInt(integerAttribute.name(), 0) != integerAttribute.value()) {
                changedAttributes.add(integerAttribute.name(), integerAttribute.value());
            }
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            SharedPreferences preferences = getPreferences(context);
            // Strings are compared by content with equals; the empty-string default is only a
            // fallback, since contains has already confirmed that the entry exists.
            if (!preferences.contains(stringAttribute.name())
                    || !preferences.getString(stringAttribute.name(), "").equals(stringAttribute.value())) {
                changedAttributes.add(stringAttribute.name(), stringAttribute.value());
            }
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            SharedPreferences preferences = getPreferences(context);
            // Floats are compared exactly, so a value that differs only in its last bit still
            // counts as changed.
            if (!preferences.contains(floatAttribute.name())
                    || preferences.getFloat(floatAttribute.name(), 0F) != floatAttribute.value()) {
                changedAttributes.add(floatAttribute.name(), floatAttribute.value());
            }
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            SharedPreferences preferences = getPreferences(context);
            if (!preferences.contains(longAttribute.name())
                    || preferences.getLong(longAttribute.name(), 0) != longAttribute.value()) {
                changedAttributes.add(longAttribute.name(), longAttribute.value());
            }
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            SharedPreferences preferences = getPreferences(context);
            if (!preferences.contains(booleanAttribute.name())
                    || preferences.getBoolean(booleanAttribute.name(), false) != booleanAttribute.value()) {
                changedAttributes.add(booleanAttribute.name(), booleanAttribute.value());
            }
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            SharedPreferences preferences = getPreferences(context);
            // Compares epoch milliseconds, so two distinct Date objects for the same instant count
            // as unchanged.
            if (!preferences.contains(dateAttribute.name())
                    || preferences.getLong(dateAttribute.name(), 0) != dateAttribute.value().getTime()) {
                changedAttributes.add(dateAttribute.name(), dateAttribute.value());
            }
        }

        @Override
        public void addAttribute(AttributeSet stringSetAttribute) {
            SharedPreferences preferences = getPreferences(context);
            // Set equality ignores order, so a stored {a, b} and an incoming {b, a} count as
            // unchanged.
            if (!preferences.contains(stringSetAttribute.name())
                    || !preferences.getStringSet(stringSetAttribute.name(), new HashSet<>()).equals(stringSetAttribute.value())) {
                changedAttributes.add(stringSetAttribute.name(), stringSetAttribute.value());
            }
        }
    }
}
