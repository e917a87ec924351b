/*
 * Builds SyncAdManagerConfigurations over a DefaultAdManagerConfigurations that fetches through a
 * Retrofit client from a local server, and over a SimpleStoreAdManagerConfiguration kept in shared
 * preferences. Fetching runs on Dispatchers.IO, so await polls findBy and idles the main looper
 * between tries. The tests check parsing of spaces and capping rules, the request path and query,
 * that a fetched configuration is still found after the server closes, and that a null answer does
 * not block a later fetch.
 */
package com.drabenex.ads.manager;

import android.content.Context;

import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceType;
import com.drabenex.ads.manager.config.DefaultAdManagerConfigurations;
import com.drabenex.ads.manager.domain.AdManagerConfiguration;
import com.drabenex.ads.manager.domain.SyncAdManagerConfigurations;
import com.drabenex.ads.manager.infrastructure.AdManagerRequestConfiguration;
import com.drabenex.ads.manager.infrastructure.AdManagerRetrofitFactory;
import com.drabenex.ads.manager.infrastructure.SimpleStoreAdManagerConfiguration;
import com.drabenex.ads.manager.standin.AdManagerServerStandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Ad space configurations and capping rules fetched from the ad manager (stand-in on loopback), kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerConfigurationsTest {

    /**
     * Started for each test in setUp and closed in tearDown.
     */
    private AdManagerServerStandIn server;
    /**
     * Shared by the remote source and the sync layer, so what one fetch stores is visible to a
     * later stack.
     */
    private SimpleStoreAdManagerConfiguration local;

    @Before
    public void setUp() throws Exception {
        server = AdManagerServerStandIn.start();
        local = new SimpleStoreAdManagerConfiguration(new Gson(), new SharedPreferencesStore(
                RuntimeEnvironment.getApplication().getSharedPreferences("ad_manager", Context.MODE_PRIVATE)));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds a new stack on each call sharing only local, so a second call acts like a fresh start
     * that reads what the first one kept.
     */
    private SyncAdManagerConfigurations configurations() {
        // The interceptor passes each request on unchanged, and the base URL is read through a
        // lambda.
        DefaultAdManagerConfigurations remote = new DefaultAdManagerConfigurations(
                AdManagerRetrofitFactory.INSTANCE.createClientV2(chain -> chain.proceed(chain.request()), () -> server.getBaseUrl()),
                () -> new AdManagerRequestConfiguration("TCK", 42L, new HashSet<>(Collections.singleton("Premium")), false),
                local,
                () -> new AdManagerConfiguration(60_000L, Collections.emptyList(), Collections.emptyList()));
        // Dispatchers.IO runs the fetch off the test thread.
        return new SyncAdManagerConfigurations(remote, local, Dispatchers.getIO());
    }

    /**
     * Returns the first non-null findBy within 50 tries 100 ms apart, about five seconds, or null;
     * an early lookup before the fetch completes just returns null and is retried.
     */
    private static AdSpaceConfiguration await(SyncAdManagerConfigurations configurations, String name, AdSpaceType type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            AdSpaceConfiguration found = configurations.findBy(name, type);
            if (found != null) return found;
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(); // Retrofit answers on the main thread
        }
        return null;
    }

    @Test
    public void spacesAndRulesComeFromTheServerAndAreKeptLocally() throws Exception {
        // ttl 600, an interstitial on server "test", a banner on "admob" with extra k=v, and one
        // rule of 3 interstitials per 3600 seconds.
        server.putConfiguration("TCK", "{\"ttl\": 600, \"spaces\": ["
                + "{\"id\": \"unit-1\", \"server\": \"test\", \"type\": \"interstitial\", \"name\": \"dashboard-interstitial\", \"extras\": {}},"
                + "{\"id\": \"unit-2\", \"server\": \"admob\", \"type\": \"banner\", \"name\": \"dashboard-banner\", \"extras\": {\"k\": \"v\"}}],"
                + "\"capping_rules\": [{\"triggers\": [\"interstitial\"], \"targets\": [\"interstitial\"], \"amount\": 3, \"reset_period\": 3600}]}");
        SyncAdManagerConfigurations configurations = configurations();

        AdSpaceConfiguration banner = await(configurations, "dashboard-banner", AdSpaceType.EMBEDDED);
        assertNotNull(banner);
        assertEquals("admob", banner.getServer());
        assertEquals("v", banner.getExtras().get("k"));
        // Lookup matches the type too, so the interstitial is found only as FULLSCREEN.
        assertNull("an interstitial is no embedded space", configurations.findBy("dashboard-interstitial", AdSpaceType.EMBEDDED));
        List<CappingRule> rules = configurations.findAll();
        assertEquals(1, rules.size());
        assertEquals(3600, rules.get(0).getResetPeriod());
        // The path carries TCK and user 42; the tag Premium arrives lowercased as premium followed
        // by aps_dfp, joined by a comma encoded as %2C, after is_tablet=false.
        assertTrue(server.getRequests().get(0), server.getRequests().get(0).startsWith("/games/TCK/advertising/v2/users/42/platforms/android?is_tablet=false&tags=premium%2Caps_dfp"));

        // the configuration was kept: with the server gone, a new start still finds the spaces
        server.close();
        // With the server closed, the stored copy still holds both spaces.
        AdManagerConfiguration kept = local.get();
        assertNotNull(kept);
        assertEquals(2, kept.getAdSpaceConfigurations().size());
        // Not polled: the new stack must find the space from the local store right away.
        assertNotNull(configurations().findBy("dashboard-interstitial", AdSpaceType.FULLSCREEN));
    }

    /** A space sent without extras is kept, and an extra sent as a JSON boolean is read as its text, as the local store reads it. */
    @Test
    public void spacesWithoutExtrasOrWithNonStringExtrasAreRead() throws Exception {
        server.putConfiguration("TCK", "{\"ttl\": 600, \"spaces\": ["
                + "{\"id\": \"unit-1\", \"server\": \"admob\", \"type\": \"banner\", \"name\": \"dashboard-banner\"},"
                + "{\"id\": \"unit-2\", \"server\": \"admob\", \"type\": \"banner\", \"name\": \"game-banner\", \"extras\": {\"k\": true}}]}");
        SyncAdManagerConfigurations configurations = configurations();

        assertNotNull(await(configurations, "dashboard-banner", AdSpaceType.EMBEDDED));
        // Not polled, since the first await already waited until the answer holding both spaces
        // had been read.
        assertEquals("true", configurations.findBy("game-banner", AdSpaceType.EMBEDDED).getExtras().get("k"));
    }

    /** A successful answer with no configuration in it fails that fetch only: the next read fetches again. */
    @Test
    public void anEmptyAnswerDoesNotStopTheNextFetch() throws Exception {
        // The server answers with the JSON literal null.
        server.putConfiguration("TCK", "null");
        SyncAdManagerConfigurations configurations = configurations();
        // Waits up to about five seconds for the first request to reach the server, then 300 ms
        // more for its answer to be handled.
        for (int i = 0; i < 50 && server.getRequests().isEmpty(); i++) Thread.sleep(100);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(); // Retrofit answers on the main thread

        // Only now does the server have a space, so it can be found only if a read after the
        // failed fetch starts a new one.
        server.putConfiguration("TCK", "{\"ttl\": 600, \"spaces\": ["
                + "{\"id\": \"unit-2\", \"server\": \"admob\", \"type\": \"banner\", \"name\": \"dashboard-banner\", \"extras\": {}}]}");
        assertNotNull(await(configurations, "dashboard-banner", AdSpaceType.EMBEDDED));
    }
}
