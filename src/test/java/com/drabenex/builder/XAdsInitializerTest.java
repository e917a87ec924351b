/*
 * Checks that XAdsInitializer waits for an activity before it configures the ads module. The
 * anonymous AdManagerInitializer records each call to its space-configuration and capping-rule
 * factories. The tracker supplier hands back tracked::add, so the initializer's tracked events can
 * be inspected. After init, two activities are built. Both factories must then have run once,
 * spaces before capping, and an ad_network_status event must name the activity class as its
 * trigger and AdMob as ready.
 */
package com.drabenex.builder;

import android.app.Activity;

import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations;
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The ads module is configured on the first activity, and the ad network status is tracked once Admob is ready. */
@RunWith(RobolectricTestRunner.class)
public class XAdsInitializerTest {

    @Test
    public void firstActivityConfiguresModuleAndTracksNetworkStatus() {
        List<TrackedEvent> tracked = new ArrayList<>();
        List<String> asked = new ArrayList<>();
        AdManagerInitializer adManager = new AdManagerInitializer() {
            @Override
            public SyncAdSpaceConfigurations initSyncAdSpaceConfigurations() {
                asked.add("spaces");
                // The lookup returns null for every space, so no space configuration exists in
                // this test.
                return (name, type) -> null;
            }

            @Override
            public SyncCappingRuleRepository initSyncCappingRuleRepository() {
                asked.add("capping");
                return Collections::emptyList;
            }
        };
        // The tracker supplier returns a method reference that appends to tracked.
        XAdsInitializer initializer = new XAdsInitializer(RuntimeEnvironment.getApplication(), adManager, () -> tracked::add, false);
        initializer.init();
        assertTrue("nothing is configured before an activity exists", asked.isEmpty());

        Robolectric.buildActivity(Activity.class).setup();
        // The second activity checks that the module is not configured again.
        Robolectric.buildActivity(Activity.class).setup();

        assertEquals("configured once, on the first activity", List.of("spaces", "capping"), asked);
        TrackedEvent status = null;
        // If several ad_network_status events were tracked, the last one is kept.
        for (TrackedEvent event : tracked) if (event.getName().equals("ad_network_status")) status = event;
        assertNotNull(tracked.toString(), status);
        assertEquals(Activity.class.getName(), status.getProperties().get("trigger"));
        // ready is compared as a List, so AdMob must be the only network reported ready.
        assertEquals(List.of("AdMob"), status.getProperties().get("ready"));
        assertTrue(status.getProperties().containsKey("session_id"));
        assertNotNull(initializer.getAdProvider());
    }
}
