/*
 * Keeps one lazily made MatchRewardManager_ on the first caller's application context; later
 * getInstance_ calls return that instance and ignore the context they pass.
 */
package com.drabenex.kingdoms.utils;

import android.content.Context;

public final class MatchRewardManager_ extends MatchRewardManager {

    private static MatchRewardManager_ instance_;

    private MatchRewardManager_(Context context) {
        this.context = context;
    }

    public static MatchRewardManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new MatchRewardManager_(context.getApplicationContext());
        }
        return instance_;
    }
}
