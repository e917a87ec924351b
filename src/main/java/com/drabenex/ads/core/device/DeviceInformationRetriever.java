package com.drabenex.ads.core.device;

import android.os.Build;

/**
 * The device's hardware and system names, as the platform reports them.
 */
public final class DeviceInformationRetriever {
    public String hardwareVersion() {
        return Build.HARDWARE;
    }

    public String maker() {
        return Build.MANUFACTURER;
    }

    public String model() {
        return Build.MODEL;
    }

    public String operatingSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
