package com.drabenex.gamescommon.notification.type;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.notification.NotificationReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * One kind of push, built from its extras ("data.TYPE" and the fields of that type). It gives the
 * texts of the system notification, its id, whether it stacks, and the actions a tap runs.
 */
public abstract class BaseNotificationType {

    protected Context context;
    protected Bundle bundle;
    protected String type;
    protected long friendId;
    protected long profileUserId;
    protected long sourceFriendId;

    public BaseNotificationType(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
        this.type = bundle.getString("data.TYPE");
        this.friendId = getLong(bundle, "data.FID");
        this.profileUserId = getLong(bundle, "data.PFU");
        this.sourceFriendId = getLong(bundle, "data.SFP");
    }

    /**
     * Push values come as text; a missing or non-numeric value reads as 0.
     */
    protected long getLong(Bundle bundle, String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected int getInt(Bundle bundle, String key, int defaultValue) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The value as it came, whatever its type; null when missing.
     */
    protected String getRawString(Bundle bundle, String key) {
        Object value = bundle.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Texts in a push are URL-encoded.
     */
    protected String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * The entry kept for a shown notification of this kind, used to stack the next ones.
     */
    public NotificationsCache createNotificationCache() {
        return new NotificationsCache().setNotificationId(getNotificationId());
    }

    public abstract void addActions(NotificationCompat.Builder notificationBuilder,
                                    NotificationReceiver.NotificationStatus status);

    public abstract int getNotificationId();

    public abstract SpannableString getNotificationMessage();

    public abstract SpannableString getNotificationStackedMessage();

    public abstract SpannableString getSummary(NotificationReceiver.NotificationStatus status, Object... params);

    public abstract boolean stackable();
}
