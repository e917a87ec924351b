/*
 * String helpers for capitalizing, taking an initial, formatting game time, and showing integers
 * in uppercase hexadecimal.
 */
package com.drabenex.tools.utils;

import java.util.Locale;

public class StringUtils {

    @Deprecated
    public static String capitalizeFirstletter(String inputText){
        if (inputText != null && inputText.length() > 0) {
            StringBuilder sb = new StringBuilder(inputText);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        } else {
            return new StringBuilder(2).toString(); // this is essentially ""
        }
    }

    public static String getFirstLetter(String text) {
        if (text != null && text.length() > 0) {
            return text.substring(0, 1).toUpperCase(Locale.getDefault());
        } else {
            return "";
        }
    }

    public static String formatTimeInGame(long millis) {
        // Hours are dropped: 3,725,000 ms gives 62 minutes, which modulo 60 is 2, plus 5 seconds,
        // so the result is "2:05".
        long seconds = millis / 1000 % 60;
        long minutes = (millis / 60000) % 60;

        return String.format("%1d:%02d", minutes, seconds);
    }

    public static String getHexaPosition(int position){
        // Negative values appear as eight two's-complement digits; for example, -1 becomes
        // FFFFFFFF.
        return Integer.toHexString(position).toUpperCase();
    }
}
