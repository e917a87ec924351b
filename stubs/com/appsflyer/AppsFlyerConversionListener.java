/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener (com.appsflyer:af-android-sdk, not
 * served by any registry). The project only passes it to AppsFlyerLib.registerConversionListener.
 */
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
