/*
 * Reads the device model, manufacturer, Android release version and hardware name from the
 * platform Build constants, which do not change while the process runs.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import android.os.Build;

public final class DeviceInformationRetriever {

	public final String model() {
		return Build.MODEL;
	}

	public final String maker() {
		return Build.MANUFACTURER;
	}

	public final String operatingSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public final String hardwareVersion() {
		return Build.HARDWARE;
	}

}
