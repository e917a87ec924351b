package com.drabenex.kingdoms.utils;

/**
 * Formats a countdown, such as the time to the next life, as minutes and seconds.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long milliseconds) {
        return TimeUtils.MinutesAndSecondsFromMilliseconds(milliseconds);
    }
}
