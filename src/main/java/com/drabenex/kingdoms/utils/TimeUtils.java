package com.drabenex.kingdoms.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time texts of the game: countdowns and the dates kept in preferences.
 */
public final class TimeUtils {

    /**
     * The format of dates stored in preferences.
     */
    public static final String STORE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * "mm:ss", for example 90000 gives "01:30".
     */
    public static String MinutesAndSecondsFromMilliseconds(long milliseconds) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * "hh:mm:ss", for example 3723000 gives "01:02:03". Negative times show as "00:00:00".
     */
    public static String fromMilliseconds(long milliseconds) {
        long millis = Math.max(0, milliseconds);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatDateToStore(Date date) {
        return new SimpleDateFormat(STORE_DATE_FORMAT, Locale.US).format(date);
    }
}
