/*
 * Checks end to end that an interstitial shown through the application's ad module ends up as one
 * published event on a local metrics server. The class setup starts two local servers,
 * AdManagerServerStandIn and MetricsServerStandIn, and passes their URLs to the application
 * through system properties. It also loads a one-space ad configuration and a fast metrics
 * processor configuration. The test polls until AdModule knows the space, then preloads and shows
 * it and closes the resulting TestFullscreenActivity. It then polls the metrics server and checks
 * the single published payload. The servers and properties are static state shared by the whole
 * class, and they are cleared after it.
 */
package com.drabenex.kingdoms.ads;

import android.app.Activity;
import android.content.Intent;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceType;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.manager.standin.AdManagerServerStandIn;
import com.drabenex.ads.metrics.standin.MetricsServerStandIn;
import com.drabenex.ads.testserver.TestFullscreenActivity;
import com.drabenex.builder.DefaultAdMetricsInitializer;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.ads.infrastructure.AdModule;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ads metrics started with the ads at start record a shown interstitial and publish it to the metrics server (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AdMetricsTest {

    /**
     * Serves the ad configuration that AdModule fetches; its base URL becomes the application's
     * server URL setting.
     */
    private static AdManagerServerStandIn adManager;
    /**
     * Collects every payload the metrics processor publishes, which the test reads through
     * getPublished().
     */
    private static MetricsServerStandIn metrics;

    /** The application starts the ads when it is created, so the settings are given before. */
    @BeforeClass
    public static void startServers() throws Exception {
        // Both servers must be running before their URLs go into the system properties below.
        adManager = AdManagerServerStandIn.start();
        metrics = MetricsServerStandIn.start();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, adManager.getBaseUrl());
        System.setProperty(DefaultAdMetricsInitializer.METRICS_URL_SETTING, metrics.getBaseUrl());
        // Declares one interstitial space named "game-interstitial" on the "test" server, whose
        // show() opens TestFullscreenActivity. Capping rules are empty, so the space is not held
        // back by any rule.
        adManager.putConfiguration("TCK", "{\"ttl\": 600, \"spaces\": ["
                + "{\"id\": \"unit-1\", \"server\": \"test\", \"type\": \"interstitial\", \"name\": \"game-interstitial\", \"extras\": {}}],"
                + "\"capping_rules\": []}");
        // A batch size of 1 lets a single event be published alone, and a 200 ms process interval
        // makes later processor passes come quickly.
        metrics.putConfiguration("{\"ttl\": 60000, \"processor_config\": {\"batch_size\": 1,"
                + " \"max_publish_interval_in_millis\": 0, \"process_interval_in_millis\": 200}}");
    }

    @AfterClass
    public static void stopServers() {
        // Clearing the properties keeps the URLs of the stopped servers from leaking into later
        // test classes.
        System.clearProperty(KingdomsApplication.SERVER_URL_SETTING);
        System.clearProperty(DefaultAdMetricsInitializer.METRICS_URL_SETTING);
        adManager.close();
        metrics.close();
    }

    @Test
    public void shownInterstitialIsPublishedToTheMetricsServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Waits at most 50 × 100 ms, about 5 s, and stops as soon as findBy returns the space
        // named in the configuration.
        for (int i = 0; i < 50 && AdModule.customAdsSpacesConfigurations.findBy("game-interstitial", AdSpaceType.FULLSCREEN) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(); // Retrofit answers on the main thread
        }
        // The target config ties the space to host, so the activity that show() starts is recorded
        // on host's shadow.
        AdSpace interstitial = AdModule.getAdProvider().createFullscreenAdSpace("game-interstitial", new FullscreenAdTargetConfig(host));
        interstitial.preload();
        interstitial.show();
        // The intent that show() started, or null if nothing was started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TestFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the ad activity from that intent and clicks its close button, just as a user
        // dismissing the ad would.
        Robolectric.buildActivity(TestFullscreenActivity.class, intent).setup().get()
                .findViewById(com.drabenex.ads.core.R.id.close_button).performClick();
        // Runs main-looper tasks due within the next second, so the close callbacks and event
        // tracking take place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the processor publishes on its next pass (the first one may still run on the default 10 s interval)
        for (int i = 0; i < 150 && metrics.getPublished().isEmpty(); i++) Thread.sleep(100);
        Thread.sleep(1000); // a few more passes of the processor: a published event is not sent again
        // Using the published list as the message shows every payload if the count is not exactly
        // 1.
        assertEquals(metrics.getPublished().toString(), 1, metrics.getPublished().size());
        String published = metrics.getPublished().get(0);
        assertTrue(published, published.contains("\"name\":\"interstitial_impression\""));
        assertTrue("only the allowed event is kept: " + published, !published.contains("interstitial_load"));
        // The space type and the platform user property are matched as exact JSON substrings of
        // the payload.
        assertTrue(published, published.contains("\"type\":\"i\""));
        assertTrue(published, published.contains("\"user_properties\":{\"platform\":\"a\""));
    }
}
