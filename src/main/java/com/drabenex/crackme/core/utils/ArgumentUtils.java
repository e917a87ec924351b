/*
 * Argument guards that throw IllegalArgumentException with the caller's message: one for a null or
 * zero-length string, one for a null reference.
 */
package com.drabenex.crackme.core.utils;

public class ArgumentUtils {

    public static void assertNotEmpty(String value, String message) {
        if (StringUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void assertNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
