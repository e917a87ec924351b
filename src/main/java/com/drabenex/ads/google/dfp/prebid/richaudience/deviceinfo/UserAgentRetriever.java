/*
 * Fetches the WebView User-Agent once and exposes it through a supplier. fetchUserAgent starts one
 * async job that runs retrieveUserAgent and keeps it in userAgentJob. UserAgentSupplier reads that
 * job without waiting, and it yields an empty string until the job completes.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.richaudience.Constants;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class UserAgentRetriever {

	Deferred<String> userAgentJob;

	final String retrieveUserAgent(Context context) {
		String userAgent;
		try {
			// A throwaway WebView is created only to read its default User-Agent string.
			WebView webView = new WebView(context);
			WebSettings settings = webView.getSettings();
			userAgent = settings.getUserAgentString();
		} catch (RuntimeException exception) {
			userAgent = "";
			AdsLogger.error(Constants.INSTANCE.getLogTag(), "Failed to retrieve User-Agent", exception);
		}

		AdsLogger.info(Constants.INSTANCE.getLogTag(), new UserAgentFoundLogMessage(userAgent));
		return userAgent;
	}

	/**
	 * The synchronized null check lets concurrent callers start only one job per retriever. Repeat
	 * calls do nothing.
	 */
	public final synchronized void fetchUserAgent(Context context) {
		if (this.userAgentJob == null) {
			AdsLogger.info(Constants.INSTANCE.getLogTag(), UserAgentRetrievingLogMessage.INSTANCE);
			// The job runs on the main dispatcher because a WebView may only be created on the UI
			// thread.
			this.userAgentJob = kotlinx.coroutines.BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object>) (scope, continuation) -> UserAgentFetchCoroutineKt.userAgentFetchCoroutine(this, context));
		}
	}

	public final Function0<String> getSupplier() {
		return new UserAgentSupplier(this);
	}

}
