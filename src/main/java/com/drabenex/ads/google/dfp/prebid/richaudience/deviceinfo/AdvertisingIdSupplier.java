package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import j.f.a.a_2;
import j.f.b.m_2;

import kotlinx.coroutines.Y;

/**
 * Returns the fetched id without blocking; an empty string also covers no job started, or a null
 * result.
 */
final class AdvertisingIdSupplier extends m_2<String> implements a_2<String> {

	final AdvertisingIdRetriever retriever;

	// Empty until the fetch job has completed with a value.
	@Override
	public final String invoke() {
		Y job = this.retriever.advertisingIdJob;
		if (job != null) {
			Y completedJob = job;
			if (!job.t()) {
				completedJob = null;
			}

			if (completedJob != null) {
				String advertisingId = (String) completedJob.v();
				if (advertisingId != null) {
					return advertisingId;
				}
			}
		}

		return "";
	}

	AdvertisingIdSupplier(AdvertisingIdRetriever retriever) {
		super(0);
		this.retriever = retriever;
	}
}
