/*
 * Supplies the chat module's host callbacks: exceptions go to Crashlytics as non-fatal reports,
 * and profile requests open the user profile screen using only the context and user id, not the
 * source.
 */
package com.drabenex.chat;

import android.content.Context;

import com.drabenex.chat.callbacks.ChatCallbacks;
import com.drabenex.gamescommon.analytics.ProfileAnalytics;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;

public class ChatReflectedCallbacks extends ChatCallbacks {

    @Override
    public void logException(Exception e) {
        com.crashlytics.android.Crashlytics.logException(e);
    }

    @Override
    public void showUserProfile(Context context, long userId, ProfileAnalytics.ProfileSource src) {
        context.startActivity(UserProfileActivity.newIntent(context, userId));
    }
}
