/*
 * Reads the User-Agent from its retriever's fetch job without blocking, so building a request
 * never waits on the main-thread WebView work.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

final class UserAgentSupplier extends Lambda<String> implements Function0<String> {

	final UserAgentRetriever retriever;

	// Empty until the fetch job has completed with a value.
	@Override
	public final String invoke() {
		Deferred job = this.retriever.userAgentJob;
		if (job != null) {
			Deferred completedJob = job;
			if (!job.isCompleted()) {
				completedJob = null;
			}

			// getCompleted is reached only after isCompleted has returned true, which that call
			// requires. A null result also gives the empty string.
			if (completedJob != null) {
				String userAgent = (String) completedJob.getCompleted();
				if (userAgent != null) {
					return userAgent;
				}
			}
		}

		return "";
	}

	UserAgentSupplier(UserAgentRetriever retriever) {
		super(0);
		this.retriever = retriever;
	}
}
