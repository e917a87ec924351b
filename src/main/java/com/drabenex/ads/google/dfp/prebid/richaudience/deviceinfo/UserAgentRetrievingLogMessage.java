package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import j.f.a.a_2;
import j.f.b.m_2;

final class UserAgentRetrievingLogMessage extends m_2<String> implements a_2<String> {

	/**
	 * Constant log text, so one shared instance serves every fetch start.
	 */
	public static final UserAgentRetrievingLogMessage INSTANCE = new UserAgentRetrievingLogMessage();

	@Override
	public final String invoke() {
		return "Retrieving User-Agent...";
	}

	UserAgentRetrievingLogMessage() {
		super(0);
	}
}
