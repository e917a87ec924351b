/*
 * isEmpty treats null as empty but not whitespace; nextUUID returns the text of a random UUID.
 */
package com.drabenex.crackme.core.utils;

import java.util.UUID;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String nextUUID() {
        return UUID.randomUUID().toString();
    }
}
