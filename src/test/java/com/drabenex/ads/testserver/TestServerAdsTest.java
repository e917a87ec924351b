/*
 * Runs TestServerSupport through AdsModule under Robolectric to check interstitial display,
 * tracking, capping and banner placement. setUp configures the module with two spaces, a
 * capping-rule supplier that reads the rules field on each call, and a TestServerSupport whose
 * tracked events go to tracked. Each test then creates spaces through the ad provider, with an
 * observer that records event types. An interstitial is shown by taking the intent the host
 * activity started, building TestFullscreenActivity from it, and clicking its close or skip
 * button. Capping is checked after a fixed pause by preloading a second space for the same name.
 */
package com.drabenex.ads.testserver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.config.AdsModule;
import com.drabenex.ads.core.config.ServerSupport;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.consent.ConsentStatus;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdSpaceType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test-server ads through the ads module: a space from its configuration, shown in TestFullscreenActivity, tracked and capped. */
@RunWith(RobolectricTestRunner.class)
public class TestServerAdsTest {

    private final List<TrackedEvent> tracked = new ArrayList<>();
    private final List<AdSpaceEventType> events = new ArrayList<>();
    /**
     * Read through the lambda passed to configure, so a test can set its rules after setUp and
     * before its first preload.
     */
    private List<CappingRule> rules = Collections.emptyList();
    private AdsModule module;
    private Activity host;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        List<AdSpaceConfiguration> configurations = Arrays.asList(
                new AdSpaceConfiguration("dashboard-interstitial", "test", "test-unit", "interstitial", Collections.emptyMap()),
                new AdSpaceConfiguration("dashboard-banner", "test", "test-banner", "banner", Collections.emptyMap()));
        module = new AdsModule();
        // The second TestServerSupport argument is a configurator callback that does nothing here.
        List<ServerSupport> servers = Collections.singletonList(new TestServerSupport(tracked::add, configurator -> Unit.INSTANCE));
        module.configure(application,
                (name, type) -> configurations.stream()
                        .filter(c -> c.getName().equals(name) && (type == AdSpaceType.EMBEDDED) == c.getType().equals("banner"))
                        .findFirst().orElse(null),
                () -> rules,
                new SharedPreferencesStore(application.getSharedPreferences("ad_display_metrics", Context.MODE_PRIVATE)),
                servers, CustomSegmentProperties.emptySegmentProperties, () -> false, () -> false,
                ConsentStatus.NotRequired, (server, ready) -> Unit.INSTANCE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call creates a new space for the same configured name, with an observer appending to
     * the shared events list.
     */
    private AdSpace interstitial() {
        AdSpace space = module.getAdProvider().createFullscreenAdSpace("dashboard-interstitial", new FullscreenAdTargetConfig(host));
        space.addObserver(event -> events.add(event.getType()));
        return space;
    }

    /**
     * A fixed 300 ms pause with no condition polled. It gives work started by the finished or
     * skipped display time to complete before the next space checks capping.
     */
    private void waitForCapping() throws InterruptedException {
        Thread.sleep(300);
    }

    @Test
    public void interstitialIsShownInTestActivityTrackedAndCapped() throws Exception {
        // One rule whose two sets both hold interstitial, with the values 1 and 3600. The later
        // comment in this test reads them as one interstitial per hour.
        rules = Collections.singletonList(new CappingRule(new HashSet<>(Arrays.asList("interstitial")), new HashSet<>(Arrays.asList("interstitial")), 1, 3600));
        AdSpace space = interstitial();
        space.preload();
        // preload reports AVAILABLE right away, before any looper idle.
        assertEquals(AdStatus.AVAILABLE, space.status());
        space.show();

        // show starts an activity from the host. Robolectric records the intent without launching
        // anything, so the test builds TestFullscreenActivity from that intent itself.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TestFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        TestFullscreenActivity ad = Robolectric.buildActivity(TestFullscreenActivity.class, intent).setup().get();
        ad.findViewById(com.drabenex.ads.core.R.id.close_button).performClick();
        // Runs the main-looper work scheduled within one second, so callbacks posted by the close
        // reach the observers.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // containsAll ignores order and extra events; only these five types must appear.
        assertTrue(events.toString(), events.containsAll(Arrays.asList(AdSpaceEventType.LOADED, AdSpaceEventType.INTENTION_SHOW,
                AdSpaceEventType.IMPRESSION, AdSpaceEventType.CLOSED, AdSpaceEventType.COMPLETED)));
        assertTrue(ad.isFinishing());
        List<String> names = new ArrayList<>();
        for (TrackedEvent event : tracked) names.add(event.getName());
        assertTrue(names.toString(), names.contains("interstitial_load") && names.contains("interstitial_impression"));
        // The first tracked event carries the space name under the space property.
        assertEquals("dashboard-interstitial", tracked.get(0).getProperties().get("space"));

        // the completed display reached the capping rule: no second interstitial this hour
        waitForCapping();
        // The list is cleared so the exact check below sees only the capped space's events: a
        // single FAILED_LOAD and nothing else.
        events.clear();
        AdSpace capped = interstitial();
        capped.preload();
        assertEquals(Arrays.asList(AdSpaceEventType.FAILED_LOAD), events);
    }

    @Test
    public void skippedInterstitialIsNotCountedAndUnknownSpaceGetsNoAd() throws Exception {
        rules = Collections.singletonList(new CappingRule(new HashSet<>(Arrays.asList("interstitial")), new HashSet<>(Arrays.asList("interstitial")), 1, 3600));
        AdSpace space = interstitial();
        space.preload();
        space.show();
        TestFullscreenActivity ad = Robolectric.buildActivity(TestFullscreenActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The skip reports CANCELED right away, with no looper idle.
        ad.findViewById(com.drabenex.ads.core.R.id.skip_button).performClick();
        assertTrue(events.contains(AdSpaceEventType.CANCELED));
        waitForCapping();
        AdSpace again = interstitial();
        again.preload();
        // The one-per-hour rule is the same as in the previous test, yet this preload is
        // AVAILABLE, so a skipped display does not count toward the cap.
        assertEquals(AdStatus.AVAILABLE, again.status());

        events.clear();
        // No configuration has this name, so the lookup returns null. Showing the space yields
        // exactly one FAILED_SHOW event.
        AdSpace unknown = module.getAdProvider().createFullscreenAdSpace("no-such-space", new FullscreenAdTargetConfig(host));
        unknown.addObserver(event -> events.add(event.getType()));
        unknown.show();
        assertEquals(Arrays.asList(AdSpaceEventType.FAILED_SHOW), events);
    }

    @Test
    public void bannerIsPlacedInTheScreen() {
        FrameLayout container = new FrameLayout(host);
        // The container is made the activity's content, so the banner is placed in a view
        // hierarchy attached to the screen.
        host.setContentView(container);
        AdSpace banner = module.getAdProvider().createEmbeddedAdSpace("dashboard-banner", new EmbeddedAdTargetConfig(host, container));
        banner.addObserver(event -> events.add(event.getType()));
        banner.show();
        ShadowLooper.idleMainLooper();
        // After a single looper idle, the banner view with this id must be found inside the
        // container.
        assertNotNull(container.findViewById(com.drabenex.ads.core.R.id.test_banner_view_ad));
        assertTrue(events.toString(), events.contains(AdSpaceEventType.LOADED));
    }
}
