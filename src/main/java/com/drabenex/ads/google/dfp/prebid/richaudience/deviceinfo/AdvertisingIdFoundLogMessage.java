package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import j.f.a.a_2;
import j.f.b.m_2;

final class AdvertisingIdFoundLogMessage extends m_2<String> implements a_2<String> {

	final String advertisingId;

	@Override
	public final String invoke() {
		// An empty id between brackets shows tracking was limited or the lookup failed.
		return "Advertising id is [" + this.advertisingId + "]";
	}

	AdvertisingIdFoundLogMessage(String advertisingId) {
		super(0);
		this.advertisingId = advertisingId;
	}
}
