/*
 * Zero-argument function handed to CheckerWithRetries. It calls dismissVideo(false) on its
 * adapter, which reports a cancel and clears the ad, then returns Unit.
 */
package com.drabenex.ads.google.admob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoDismissFunction extends Lambda<Unit> implements Function0<Unit> {
	final AdmobRewardedAdapter adapter;

	VideoDismissFunction(AdmobRewardedAdapter admobRewardedAdapter) {
		super(0);
		this.adapter = admobRewardedAdapter;
	}

	public final void dismiss() {
		this.adapter.dismissVideo(false);
	}

	@Override
	public Unit invoke() {
		dismiss();
		return Unit.INSTANCE;
	}
}
