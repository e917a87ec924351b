/*
 * Keeps one FCM token string in a private SharedPreferences file under the key "fcm_token". Reads
 * wrap the stored value in an Optional, isEmpty is derived from that read, put stores only
 * non-empty strings, and removeToken deletes the key.
 */
package com.drabenex.gamescommon.notification.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.notification.core.TokenRepository;

import com.annimon.stream.Optional;

public class LocalTokenRepository implements TokenRepository {

    /**
     * A null default makes a missing key come back as an absent Optional.
     */
    private static final String DEFAULT_TOKEN = null;
    private SharedPreferences preferences;

    public LocalTokenRepository(Context context) {
        preferences = context.getSharedPreferences("fcm_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public Optional<String> getToken() {
        return Optional.ofNullable(preferences.getString("fcm_token", DEFAULT_TOKEN));
    }

    @Override
    public boolean isEmpty() {
        return !getToken().isPresent();
    }

    @Override
    public void put(String token) {
        // An empty string is ignored and leaves any stored token in place; a null token throws
        // NullPointerException here.
        if (!token.isEmpty()) {
            preferences.edit().putString("fcm_token", token).apply();
        }
    }

    @Override
    public void removeToken() {
        preferences.edit().remove("fcm_token").apply();
    }
}
