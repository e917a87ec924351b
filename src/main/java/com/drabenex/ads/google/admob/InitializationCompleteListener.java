/*
 * Receives the Mobile Ads initialization result and turns it into the ready state of the owning
 * AdmobServerSupport. It counts adapters in the READY state and logs each adapter's status. It
 * then sets ready if enough adapters are ready, increments initializationCount and passes ready to
 * any pending initialization callback.
 */
package com.drabenex.ads.google.admob;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

final class InitializationCompleteListener implements OnInitializationCompleteListener {
	final AdmobServerSupport support;

	InitializationCompleteListener(AdmobServerSupport admobServerSupport) {
		this.support = admobServerSupport;
	}

	@Override
	public final void onInitializationComplete(InitializationStatus initializationStatus) {
		AdapterStatus adapterStatus;
		// The logged count is the value before this completion increments it.
		Log.i("Admob", "===> On initialization completion: " + this.support.initializationCount);
		Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
		int readyAdapters = 0;
		// A null map leaves the count at 0, so ready then depends on minReadyAdapters being 0 or
		// less or on ready already being true.
		if (statusMap != null) {
			for (Map.Entry<String, AdapterStatus> entry : initializationStatus.getAdapterStatusMap().entrySet()) {
				adapterStatus = entry.getValue();
				if (adapterStatus.getInitializationState() == AdapterStatus.State.READY) {
					++readyAdapters;
				}
				Log.i("Admob", entry.getKey() + " [status=" + entry.getValue().getInitializationState() + ", latency=" + entry.getValue().getLatency() + ", description=" + entry.getValue().getDescription() + "]");
			}
		}
		Log.i("Admob", "Ready adapters: " + readyAdapters);
		AdmobServerSupport admobServerSupport = this.support;
		// ready can only go from false to true here. For example, with minReadyAdapters 2 and
		// three adapters of which two are READY, 2 >= 2 sets it.
		admobServerSupport.ready = admobServerSupport.ready || readyAdapters >= this.support.minReadyAdapters;
		admobServerSupport = this.support;
		admobServerSupport.initializationCount = admobServerSupport.initializationCount + 1;
		admobServerSupport = this.support;
		admobServerSupport.invokeInitializationCallback(admobServerSupport.ready);
	}
}
