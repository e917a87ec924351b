/*
 * Configures AdsModule with a single MopubServerSupport and two space configurations, then creates
 * a banner and an interstitial through the module's ad provider. The lambda passed as the space
 * lookup matches a configuration by name and by whether the requested type is embedded, so the
 * banner configuration only answers EMBEDDED requests. The result is checked only through the
 * events MopubServerSupport tracks: each format must have tracked its fail-to-load event.
 */
package com.drabenex.ads.mopub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.config.AdsModule;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.consent.ConsentStatus;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdSpaceType;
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

import static org.junit.Assert.assertTrue;

/** MoPub banners and interstitials through the ads module, against the MoPub stand-in (which never fills). */
@RunWith(RobolectricTestRunner.class)
public class MopubAdsTest {

    @Test
    public void mopubSpacesInitializeTheSdkAndReportNoFill() {
        Application application = RuntimeEnvironment.getApplication();
        // A Robolectric activity brought through its setup lifecycle serves as the host for both
        // spaces.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The map of each AdSpaceConfiguration is left empty for both spaces.
        List<AdSpaceConfiguration> configurations = Arrays.asList(
                new AdSpaceConfiguration("dashboard-banner", "mopub", "mopub-banner", "banner", Collections.emptyMap()),
                new AdSpaceConfiguration("end-of-game", "mopub", "mopub-interstitial", "interstitial", Collections.emptyMap()));
        List<TrackedEvent> tracked = new ArrayList<>();
        AdsModule module = new AdsModule();
        // The configure arguments run in this order: the space lookup; a capping-rule supplier
        // returning an empty list; a SharedPreferences store; the server supports; empty segment
        // properties; two suppliers returning false; consent not required; and a callback that
        // ignores each server's ready notice. MopubServerSupport is handed tracked::add, so every
        // event it tracks ends up in tracked.
        module.configure(application,
                (name, type) -> configurations.stream()
                        .filter(c -> c.getName().equals(name) && (type == AdSpaceType.EMBEDDED) == c.getType().equals("banner"))
                        .findFirst().orElse(null),
                Collections::emptyList,
                new SharedPreferencesStore(application.getSharedPreferences("ad_display_metrics", Context.MODE_PRIVATE)),
                Collections.singletonList(new MopubServerSupport(tracked::add)), CustomSegmentProperties.emptySegmentProperties,
                () -> false, () -> false, ConsentStatus.NotRequired, (server, ready) -> Unit.INSTANCE);

        // Both observers fill this list, but the test never asserts on it; the check uses tracked
        // events only.
        List<AdSpaceEventType> events = new ArrayList<>();
        AdSpace banner = module.getAdProvider().createEmbeddedAdSpace("dashboard-banner", new EmbeddedAdTargetConfig(activity, new FrameLayout(activity)));
        banner.addObserver(event -> events.add(event.getType()));
        banner.show();
        AdSpace interstitial = module.getAdProvider().createFullscreenAdSpace("end-of-game", new FullscreenAdTargetConfig(activity));
        interstitial.addObserver(event -> events.add(event.getType()));
        interstitial.preload();
        // Idles the main looper three times, so callbacks posted while earlier callbacks run also
        // get to run before the check.
        for (int i = 0; i < 3; i++) ShadowLooper.idleMainLooper();

        List<String> names = new ArrayList<>();
        for (TrackedEvent event : tracked) names.add(event.getName());
        // The failure message lists every tracked name. Both fail-to-load names must be present,
        // and any other events are allowed.
        assertTrue(names.toString(), names.contains("banner_fail_to_load") && names.contains("interstitial_fail_to_load"));
    }
}
