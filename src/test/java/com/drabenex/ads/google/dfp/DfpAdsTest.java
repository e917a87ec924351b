/*
 * Exercises the DFP path in two ways: through AdsModule with a DfpServerSupport whose configurator
 * sets an amazon app key, and directly through PrebidDfpRequestProvider with a provider that
 * throws. Results arrive off the test thread, so both tests poll: sleep, idle the main looper and
 * read a synchronized list, giving up after 60 rounds of 50 ms, about three seconds. The first
 * test waits for failed-load events for both the banner and the interstitial; the second waits for
 * the one request handed to its callback.
 */
package com.drabenex.ads.google.dfp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.config.AdsModule;
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.consent.ConsentStatus;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceType;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.core.space.domain.adapter.prebid.PrebidStatsFactory;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.PrebidDfpRequestProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DFP spaces with Amazon prebidding through the ads module: prebid runs, then the (unfilled) DFP request. */
@RunWith(RobolectricTestRunner.class)
public class DfpAdsTest {

    @Test
    public void dfpSpacesPrebidThenReportNoFill() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The banner carries an aps_slot_id extra while the interstitial uses server "aps_dfp"
        // with no extras; the lookup lambda below pairs names and types as in the other module
        // tests.
        List<AdSpaceConfiguration> configurations = Arrays.asList(
                new AdSpaceConfiguration("dashboard-banner", "dfp", "/dfp/banner", "banner", Collections.singletonMap("aps_slot_id", "slot-1")),
                new AdSpaceConfiguration("end-of-game", "aps_dfp", "/dfp/interstitial", "interstitial", Collections.emptyMap()));
        // Synchronized because events can be added off the test thread while the loop reads them.
        List<TrackedEvent> tracked = Collections.synchronizedList(new ArrayList<>());
        AdsModule module = new AdsModule();
        module.configure(application,
                (name, type) -> configurations.stream()
                        .filter(c -> c.getName().equals(name) && (type == AdSpaceType.EMBEDDED) == c.getType().equals("banner"))
                        .findFirst().orElse(null),
                Collections::emptyList,
                new SharedPreferencesStore(application.getSharedPreferences("ad_display_metrics", Context.MODE_PRIVATE)),
                Collections.singletonList(new DfpServerSupport(application, tracked::add, false, configurator -> {
                    // Sets the amazon app key on the configurator of this server support, the only
                    // setting it makes.
                    configurator.amazon("aps-app-key");
                    return Unit.INSTANCE;
                })),
                CustomSegmentProperties.emptySegmentProperties, () -> false, () -> false, ConsentStatus.NotRequired, (server, ready) -> Unit.INSTANCE);

        // No observers here; the outcome is read from the tracked event names instead.
        AdSpace banner = module.getAdProvider().createEmbeddedAdSpace("dashboard-banner", new EmbeddedAdTargetConfig(activity, new FrameLayout(activity)));
        banner.show();
        AdSpace interstitial = module.getAdProvider().createFullscreenAdSpace("end-of-game", new FullscreenAdTargetConfig(activity));
        interstitial.preload();
        List<String> names = new ArrayList<>();
        // Ends early once both names are present, or after 60 rounds of 50 ms.
        for (int i = 0; i < 60 && !(names.contains("banner_fail_to_load") && names.contains("interstitial_fail_to_load")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // Rebuilt from scratch each round so names mirrors the current contents of tracked.
            names.clear();
            // Iterating a synchronized list must hold its lock, or a concurrent add can throw
            // ConcurrentModificationException.
            synchronized (tracked) {
                for (TrackedEvent event : tracked) names.add(event.getName());
            }
        }
        assertTrue(names.toString(), names.contains("banner_fail_to_load") && names.contains("interstitial_fail_to_load"));
    }

    @Test
    public void aPrebidProviderThatThrowsStillLetsTheRequestGoOut() throws Exception {
        AdSpaceConfiguration config = new AdSpaceConfiguration("end-of-game", "dfp", "/dfp/interstitial", "interstitial", Collections.emptyMap());
        // Throws from provide() instead of calling back, while claiming to be enabled for every
        // configuration and to be monitored.
        DfpRequestProvider failing = new DfpRequestProvider() {
            @Override public String getId() { return "failing"; }
            @Override public boolean isEnabledFor(AdAdapterConfiguration c) { return true; }
            @Override public boolean getShouldBeMonitored() { return true; }
            // No CPM can be read because this provider never builds a request.
            @Override public BigDecimal getCpmFromRequest(PublisherAdRequest request) { return null; }
            @Override public void provide(AdAdapterConfiguration c, RequestConfig r, Function1<? super PublisherAdRequest, Unit> callback) {
                throw new IllegalStateException("bidder not started");
            }
        };
        List<PublisherAdRequest> received = Collections.synchronizedList(new ArrayList<>());
        // Wraps the single failing provider with the interstitial merger, stats for the config,
        // 4000L and a fresh observable; every request reaching the callback is collected.
        new PrebidDfpRequestProvider(Collections.singletonList(failing), InterstitialMergerFactory.instance, config, new PrebidStatsFactory<>(config), 4000L, new ObservableSupport<>())
                .provide(config, new RequestConfig(CustomSegmentProperties.emptySegmentProperties, false, "device-1"), request -> { received.add(request); return Unit.INSTANCE; });
        for (int i = 0; i < 60 && received.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one request must arrive in spite of the exception, and no second one.
        assertEquals(1, received.size());
    }
}
