/*
 * Classifies the device as PHONE or TABLET from the current configuration's screenLayout.
 */
package com.drabenex.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells phones from tablets by the screen size class.
 */
public class DeviceUtils {

    public static final int PHONE = 0;
    public static final int TABLET = 1;

    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size classes rise from small to xlarge, so both large and xlarge yield TABLET.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? TABLET : PHONE;
    }
}
