package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import android.os.Build;

/**
 * Each call reads the platform build values directly; nothing is cached or fetched asynchronously.
 */
public final class DeviceInformationRetriever {

	public final String model() {
		String model = Build.MODEL;
		return model;
	}

	public final String maker() {
		String maker = Build.MANUFACTURER;
		return maker;
	}

	public final String operatingSystemVersion() {
		String release = Build.VERSION.RELEASE;
		return release;
	}

	public final String hardwareVersion() {
		String hardware = Build.HARDWARE;
		return hardware;
	}

}
