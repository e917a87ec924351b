/*
 * Stand-in for the Appboy (Braze) SDK's Constants (com.appboy:android-sdk-ui, not served by any
 * registry): the log tag prefix the project's receiver uses.
 */
package com.appboy;

public class Constants {
    public static final String APPBOY_LOG_TAG_PREFIX = "Appboy";
}
