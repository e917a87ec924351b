/*
 * Sets up the Mobile Ads SDK for the ad framework and supplies the Admob ad space factories. The
 * constructor decides whether the server is ready from the start and lets the caller adjust a
 * configurator that already holds default decorations. init stores a one-shot callback, fires it
 * at once if already ready, and starts SDK initialization. InitializationCompleteListener then
 * updates ready and initializationCount and fires the callback if it is still pending.
 */
package com.drabenex.ads.google.admob;

import android.app.Activity;
import android.util.Log;

import com.drabenex.ads.core.config.ServerSupport;
import com.drabenex.ads.core.config.domain.AdServer;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AdmobServerSupport implements ServerSupport {

	private static final String LOG_TAG = "Admob";

	private Activity activity;
	private final TrackingService trackingService;
	private final DefaultAdmobServerConfigurator serverConfigurator;
	private final boolean cached;
	/**
	 * Number of SDK adapters that must report READY for ready to become true; 0 makes the server
	 * ready without waiting.
	 */
	final int minReadyAdapters;
	private Function1<? super Boolean, Unit> initializationCallback;

	private final AdServer adServer;
	private boolean initialized;
	/**
	 * Package-visible so InitializationCompleteListener can set it; once true, nothing here sets
	 * it back to false.
	 */
	boolean ready;
	int initializationCount;

	public AdmobServerSupport(Activity activity,
	                          TrackingService trackingService,
	                          int minReadyAdapters,
	                          boolean cached,
	                          Function1<? super AdmobServerConfigurator, Unit> configurator) {
		this.activity = activity;
		this.trackingService = trackingService;
		this.minReadyAdapters = minReadyAdapters;
		this.cached = cached;
		this.ready = minReadyAdapters == 0;
		this.serverConfigurator = new DefaultAdmobServerConfigurator();
		// Runs after DefaultAdmobServerConfigurator's constructor has registered its defaults, so
		// the caller's settings are applied after them.
		configurator.invoke(serverConfigurator);
		adServer = AdServer.admob;
	}

	@Override
	public void init(Function1<? super Boolean, Unit> initializationCallback) {
		// initialized is set only in initializeAds, so a repeat call is ignored only once
		// initialization has started. If activity was null the first time, a later call replaces
		// the callback.
		if (initialized) {
			return;
		}
		this.initializationCallback = initializationCallback;
		// With minReadyAdapters of 0 the callback gets true right away and is then cleared, so the
		// completion listener finds nothing to invoke.
		if (ready) invokeInitializationCallback(ready);
		if (activity != null) initializeAds(activity);
		// The activity is needed only to start the SDK; dropping it stops this object from keeping
		// a reference to it.
		activity = null;
	}

	@Override
	public List<FullscreenAdSpaceFactory> createFullscreenAdSpaceFactories() {
		// One Admob factory is decorated by the configurator, then paired with a matcher that
		// accepts only this server's name.
		List<AdmobFullscreenAdAdapterFactory> factories = CollectionsKt.listOf(new AdmobFullscreenAdAdapterFactory(trackingService, cached));
		List<AdAdapterFactory> decoratedFactories = new ArrayList<>();
		for (AdmobFullscreenAdAdapterFactory factory : factories) decoratedFactories.add(serverConfigurator.applyFullscreenConfiguration(factory));
		List<FullscreenAdSpaceFactory> adAdapterFactories = new ArrayList<>();
		for (AdAdapterFactory decoratedFactory : decoratedFactories) adAdapterFactories.add(new FullscreenAdSpaceFactory(decoratedFactory, new FullscreenServerMatcher(adServer)));
		return adAdapterFactories;
	}

	@Override
	public List<EmbeddedAdSpaceFactory> createEmbeddedAdSpacesFactories() {
		List<AdmobEmbeddedAdAdapterFactory> factories = CollectionsKt.listOf(new AdmobEmbeddedAdAdapterFactory(trackingService, cached));
		List<EmbeddedAdAdapterFactory> decoratedFactories = new ArrayList<>();
		for (AdmobEmbeddedAdAdapterFactory factory : factories) decoratedFactories.add(serverConfigurator.applyEmbeddedConfiguration(factory));
		List<EmbeddedAdSpaceFactory> adAdapterFactories = new ArrayList<>();
		for (EmbeddedAdAdapterFactory decoratedFactory : decoratedFactories) adAdapterFactories.add(new EmbeddedAdSpaceFactory(decoratedFactory, new EmbeddedServerMatcher(adServer)));
		return adAdapterFactories;
	}

	@Override
	public AdServer getAdServer() {
		return adServer;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void registerForLifecycleManagement(ActivityLifecycleMonitor lifecycleMonitor) {
		ServerSupport.DefaultImpls.registerForLifecycleManagement(this, lifecycleMonitor);
	}

	private void initializeAds(Activity activity) {
		if (!initialized) {
			initialized = true;
			Log.i(LOG_TAG, "===> Initializing");
			MobileAds.initialize(activity, new InitializationCompleteListener(this));
		}
	}

	/**
	 * The callback is cleared after use, so each stored callback runs at most once.
	 */
	void invokeInitializationCallback(boolean ready) {
		if (initializationCallback != null) initializationCallback.invoke(ready);
		initializationCallback = null;
	}
}
