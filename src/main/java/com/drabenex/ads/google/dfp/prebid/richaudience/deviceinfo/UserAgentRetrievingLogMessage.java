/*
 * Supplies the fixed log line written when a User-Agent fetch starts. One shared INSTANCE serves
 * every retriever.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserAgentRetrievingLogMessage extends Lambda<String> implements Function0<String> {

	public static final UserAgentRetrievingLogMessage INSTANCE = new UserAgentRetrievingLogMessage();

	@Override
	public final String invoke() {
		return "Retrieving User-Agent...";
	}

	UserAgentRetrievingLogMessage() {
		super(0);
	}
}
