/*
 * Formats the log line that reports the User-Agent found, when invoked. An empty value shows as
 * "[]".
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserAgentFoundLogMessage extends Lambda<String> implements Function0<String> {

	final String userAgent;

	@Override
	public final String invoke() {
		return "User-Agent is [" + this.userAgent + "]";
	}

	UserAgentFoundLogMessage(String userAgent) {
		super(0);
		this.userAgent = userAgent;
	}
}
