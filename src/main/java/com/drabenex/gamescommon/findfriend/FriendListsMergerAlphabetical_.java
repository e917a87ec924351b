/*
 * Hands out a single merger, created on the first call and returned on each later one. The context
 * argument is not used.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;

/**
 * The alphabetical merger, one for the whole app.
 */
public final class FriendListsMergerAlphabetical_ extends FriendListsMergerAlphabetical {

    private static FriendListsMergerAlphabetical_ instance_;

    private FriendListsMergerAlphabetical_() {
    }

    public static FriendListsMergerAlphabetical_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new FriendListsMergerAlphabetical_();
        }
        return instance_;
    }
}
