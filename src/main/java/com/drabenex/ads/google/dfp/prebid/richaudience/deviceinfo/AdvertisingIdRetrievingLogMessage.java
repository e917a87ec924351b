/*
 * Supplies the fixed log line written when an advertising id fetch starts. One shared INSTANCE
 * serves every retriever.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdvertisingIdRetrievingLogMessage extends Lambda<String> implements Function0<String> {

	public static final AdvertisingIdRetrievingLogMessage INSTANCE = new AdvertisingIdRetrievingLogMessage();

	@Override
	public final String invoke() {
		return "Retrieving advertising id...";
	}

	AdvertisingIdRetrievingLogMessage() {
		super(0);
	}
}
