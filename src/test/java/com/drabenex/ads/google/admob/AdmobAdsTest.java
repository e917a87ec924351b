/*
 * Configures AdsModule end to end with one AdmobServerSupport and two space configurations, then
 * checks that initialization reports ready, that the mediator status lists one network, and that a
 * banner shown into a FrameLayout and a preloaded rewarded space both end in FAILED_LOAD. Results
 * reach the test in three ways: the ready callback, observers added to each AdSpace, and
 * TrackedEvent entries collected through the server support's tracker. The main looper is idled
 * after each step so that posted work runs before the assertions.
 */
package com.drabenex.ads.google.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.config.AdsModule;
import com.drabenex.ads.core.config.ServerSupport;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.consent.ConsentStatus;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdSpaceType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Admob ads through the ads module, against the Google Mobile Ads stand-in (which never fills). */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {

    /**
     * Collects, in order, the name of every network the mediator status reports, for comparison
     * with a list.
     */
    private static List<String> statusNames(AdmobAdMediatorStatus status) {
        List<String> names = new ArrayList<>();
        for (com.drabenex.ads.core.space.AdNetworkStatus network : status.getNetworksStatus()) names.add(network.getName());
        return names;
    }

    @Test
    public void admobInitializesAndItsSpacesReportNoFillAsFailedLoads() {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both spaces use server "admob": the banner is found as an embedded space and the
        // rewarded one as a fullscreen space.
        List<AdSpaceConfiguration> configurations = Arrays.asList(
                new AdSpaceConfiguration("dashboard-banner", "admob", "ca-app-pub-unit/1", "banner", Collections.emptyMap()),
                new AdSpaceConfiguration("out-of-lives-dialog", "admob", "ca-app-pub-unit/2", "rewarded", Collections.emptyMap()));
        List<TrackedEvent> tracked = new ArrayList<>();
        List<Boolean> initialized = new ArrayList<>();
        // Events tracked by the server support are appended to tracked; the configurator lambda
        // adds nothing and returns Unit.INSTANCE as the Kotlin function type requires.
        List<ServerSupport> servers = Collections.singletonList(new AdmobServerSupport(activity, tracked::add, 1, false, configurator -> Unit.INSTANCE));
        AdsModule module = new AdsModule();
        // The lookup returns a configuration only when the name matches and EMBEDDED pairs with
        // "banner" or any other type with a non-banner; for example "dashboard-banner" asked as
        // EMBEDDED gives the first entry, asked as FULLSCREEN gives null.
        module.configure(application,
                (name, type) -> configurations.stream()
                        .filter(c -> c.getName().equals(name) && (type == AdSpaceType.EMBEDDED) == c.getType().equals("banner"))
                        .findFirst().orElse(null),
                Collections::emptyList,
                new SharedPreferencesStore(application.getSharedPreferences("ad_display_metrics", Context.MODE_PRIVATE)),
                servers, CustomSegmentProperties.emptySegmentProperties, () -> false, () -> false,
                ConsentStatus.NonPersonalizedAds, (server, ready) -> { initialized.add(ready); return Unit.INSTANCE; });
        // Lets initialization posted to the main looper finish before checking that the ready
        // callback fired exactly once, with true.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(true), initialized);
        assertTrue(servers.get(0).isReady());
        assertEquals(Collections.singletonList("AdMob"), statusNames(new AdmobAdMediatorStatus()));

        FrameLayout container = new FrameLayout(activity);
        List<AdSpaceEventType> bannerEvents = new ArrayList<>();
        // Only contains is checked for the banner, so extra events or their order do not matter
        // here.
        AdSpace banner = module.getAdProvider().createEmbeddedAdSpace("dashboard-banner", new EmbeddedAdTargetConfig(activity, container));
        banner.addObserver(event -> bannerEvents.add(event.getType()));
        banner.show();
        ShadowLooper.idleMainLooper();
        assertTrue(bannerEvents.toString(), bannerEvents.contains(AdSpaceEventType.FAILED_LOAD));

        List<AdSpaceEventType> videoEvents = new ArrayList<>();
        AdSpace video = module.getAdProvider().createFullscreenAdSpace("out-of-lives-dialog", new FullscreenAdTargetConfig(activity));
        video.addObserver(event -> videoEvents.add(event.getType()));
        // preload() only requests; after idling, the exact sequence REQUESTED then FAILED_LOAD and
        // the UNAVAILABLE status are asserted.
        video.preload();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(AdSpaceEventType.REQUESTED, AdSpaceEventType.FAILED_LOAD), videoEvents);
        assertEquals(AdStatus.UNAVAILABLE, video.status());

        List<String> names = new ArrayList<>();
        for (TrackedEvent event : tracked) names.add(event.getName());
        // Each space must have left its failed-load event with the tracker, one name per space
        // type.
        assertTrue(names.toString(), names.contains("banner_fail_to_load") && names.contains("rewarded_fail_to_load"));
    }
}
