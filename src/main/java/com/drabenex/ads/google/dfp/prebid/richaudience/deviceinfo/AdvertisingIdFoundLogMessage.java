/*
 * Formats the log line that reports the advertising id found, when invoked. An empty id appears as
 * empty brackets, "[]".
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdvertisingIdFoundLogMessage extends Lambda<String> implements Function0<String> {

	final String advertisingId;

	@Override
	public final String invoke() {
		return "Advertising id is [" + this.advertisingId + "]";
	}

	AdvertisingIdFoundLogMessage(String advertisingId) {
		super(0);
		this.advertisingId = advertisingId;
	}
}
