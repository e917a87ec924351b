/*
 * Reads the advertising id from its retriever's fetch job without blocking, so request building
 * never waits on the background lookup.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

final class AdvertisingIdSupplier extends Lambda<String> implements Function0<String> {

	final AdvertisingIdRetriever retriever;

	// Empty until the fetch job has completed with a value.
	@Override
	public final String invoke() {
		Deferred job = this.retriever.advertisingIdJob;
		if (job != null) {
			Deferred completedJob = job;
			if (!job.isCompleted()) {
				completedJob = null;
			}

			// getCompleted is reached only after isCompleted has returned true, which that call
			// requires. A null result also falls through to the empty string.
			if (completedJob != null) {
				String advertisingId = (String) completedJob.getCompleted();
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
