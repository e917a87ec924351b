package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import j.f.a.a_2;
import j.f.b.m_2;

final class UserAgentFoundLogMessage extends m_2<String> implements a_2<String> {

	final String userAgent;

	@Override
	public final String invoke() {
		// Brackets make an empty user agent, used on failure, visible in the log.
		return "User-Agent is [" + this.userAgent + "]";
	}

	UserAgentFoundLogMessage(String userAgent) {
		super(0);
		this.userAgent = userAgent;
	}
}
