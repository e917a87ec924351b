package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.richaudience.Constants;

import j.f.a.a_2;

import kotlinx.coroutines.Y;
import kotlinx.coroutines.ia;
import kotlinx.coroutines.za;

public final class UserAgentRetriever {

	Y<String> userAgentJob;

	final String retrieveUserAgent(Context context) {
		String userAgent;
		try {
			// A throwaway web view is created only to read its default user agent; any runtime
			// failure yields an empty string.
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
	 * Synchronized so concurrent callers start at most one fetch job; while the job field is set,
	 * later calls do nothing.
	 */
	public final synchronized void fetchUserAgent(Context context) {
		if (this.userAgentJob == null) {
			AdsLogger.info(Constants.INSTANCE.getLogTag(), UserAgentRetrievingLogMessage.INSTANCE);
			this.userAgentJob = kotlinx.coroutines.h_2.a(za.a, ia.c(), null,
					new UserAgentFetchCoroutine(this, context, null), 2, null);
		}
	}

	public final a_2<String> getSupplier() {
		return new UserAgentSupplier(this);
	}

}
