/*
 * Static helpers that compute an age, format the current time, parse month-first timestamp strings
 * into a Date or epoch milliseconds, and turn a time span into a localized plural label. The
 * parsers never throw: the Date versions return null and the millisecond versions return 0.
 */
package com.drabenex.tools.utils;

import android.content.res.Resources;

import com.drabenex.tools.R;
import com.drabenex.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    static private String tag = DateUtils.class.getSimpleName();

    /**
     * Subtracts the birth year from the current year, then takes off one more if this year's birth
     * month and day are still ahead. For example, born in June and asked in May, a 30-year
     * difference gives 29.
     */
    public static int getAge(Date dateOfBirth) {

        Calendar today = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();

        int age = 0;

        birthDate.setTime(dateOfBirth);

        age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        // Birthday not reached yet this year
        if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }
    
    /**
     * Formats the current device time in a day-first pattern with zone, unlike the month-first
     * pattern the parsers below accept.
     */
    public static String getFormatedDate() {
    	
    	Date date = new Date();
    	SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss z",Locale.US);
    	 
    	return formatter.format(date);
    }

    /**
     *
     * @param strDate Format MM/dd/yyyy HH:mm:ss z
     */
    @Deprecated
    public static Date toDate(String strDate) {
        try {
            return toDate(strDate, Locale.getDefault());
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     *
     * @param strDate Format MM/dd/yyyy HH:mm:ss z
     */
    public static Date toDate(String strDate, Locale locale) {
        try {
            // Any parse error, including a null string, is caught and reported as null.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z", locale);
            return format.parse(strDate);
        } catch (Exception ex) {
            return null;
        }
    }
    
    public static String toElapsedTime(Resources resources, long startDate, long endDate,
            String momentLabelText) {

        // The span is truncated to whole seconds. For example, 90,000 ms gives 90 s, so minutes is
        // 1, hours 0 and days 0, and the minutes plural is chosen.
        int elapsedTime = (int) ((endDate - startDate) / 1000);
        int minutes = (elapsedTime / 60) % 60;
        int hours = elapsedTime / 3600;
        int days = elapsedTime / (3600 * 24);

        String minutesFormat = resources.getQuantityString(R.plurals.minutes, minutes, minutes);
        String elapsedText = momentLabelText;

        // Only the largest nonzero unit is shown, so 26 hours yields the days plural for 1. Spans
        // under a minute, and negative spans, fall back to momentLabelText.
        if (days > 0) {
            elapsedText = resources.getQuantityString(R.plurals.days, days, days);
        } else if (hours > 0) {
            elapsedText = resources.getQuantityString(R.plurals.hours, hours, hours);
        } else if (minutes > 0) {
            elapsedText = minutesFormat;
        }

        return elapsedText;
    }
    
    public static String toElapsedTime(Resources resources, long startDate, long endDate) {
        
        return toElapsedTime(resources, startDate, endDate, resources.getString(R.string.moment));
    }

    /**
     *
     * @param temporalDate Format MM/dd/yyyy HH:mm:ss z
     */
    @Deprecated
    public static long toMillis(String temporalDate) {
        try {
            // Unlike the deprecated toDate, this overload uses Locale.US rather than the device
            // locale.
            return toMillis(temporalDate, Locale.US);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     *
     * @param temporalDate Format MM/dd/yyyy HH:mm:ss z
     */
    public static long toMillis(String temporalDate, Locale locale) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z", locale);
            Date date = format.parse(temporalDate);
            return date.getTime();
        } catch (Exception ex) {
            Logger.e(tag, "Excepción parseando fecha", ex);
        }
        // A result of 0 looks the same as the epoch instant, so callers cannot tell a failed parse
        // from that date.
        return 0;
    }
}
