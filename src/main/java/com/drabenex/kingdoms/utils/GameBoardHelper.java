/*
 * Saves a board scale together with the time it was saved, and reads it back only while that save
 * is at most seven days old, returning -1 otherwise.
 */
package com.drabenex.kingdoms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class GameBoardHelper {

    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences(final Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("com.drabenex.kingdoms." + GameBoardHelper.class.getSimpleName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static float getBoardScale(final Context context) {
        float result = -1;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With no save, the -1 default makes the difference exceed a week, so the result stays -1,
        // while a save time later than now gives a negative difference and passes.
        long scaleTime = getPreferences(context).getLong("board_scale_date", -1);
        // A day is 86,400,000 ms, so a save three days old gives 259,200,000, which is under the
        // 604,800,000 limit.
        long DAY_MILLIS = 24 * 60 * 60 * 1000;
        // A stored scale is only valid for one week
        if (currentTime - scaleTime <= 7 * DAY_MILLIS) {
            result = getPreferences(context).getFloat("board_scale", -1);
        }
        return result;
    }

    public static void setBoardScale(final Context context, final float scale) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putFloat("board_scale", scale);
        edit.putLong("board_scale_date", Calendar.getInstance().getTimeInMillis());
        // commit writes synchronously and stores both keys together.
        edit.commit();
    }
}
