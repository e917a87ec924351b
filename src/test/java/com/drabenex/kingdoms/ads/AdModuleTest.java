/*
 * Checks that AdModule, set up when the application starts, configures its spaces from a local
 * ad-manager server and hands them to the screens. The class setup starts AdManagerServerStandIn
 * once and passes its URL through a system property. Before each test, a banner and a rewarded
 * space are loaded into the server, an activity is built, and the test polls until the banner
 * space is known. The test then checks the first request's path, then that the banner renders into
 * a container. Last, it checks that the rewarded video reports completion when its ad is closed.
 */
package com.drabenex.kingdoms.ads;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceType;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.manager.standin.AdManagerServerStandIn;
import com.drabenex.ads.testserver.TestFullscreenActivity;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.ads.infrastructure.AdModule;
import com.drabenex.kingdoms.ads.infrastructure.RewardedAdSpace;
import com.drabenex.kingdoms.ads.providers.RewardedVideoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ads set up at start (AdModule from the application) hand the screens their spaces from the ad manager stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdModuleTest {

    /**
     * Shared by the whole class; its recorded requests and configuration persist across tests.
     */
    private static AdManagerServerStandIn server;
    /**
     * A fresh activity per test, used both as the ad target and as the source of started intents.
     */
    private Activity host;

    /** The application asks the ad manager when it starts, so the setting is given before. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AdManagerServerStandIn.start();
        // Set before any test runs, so that the application reads the local server's URL.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(KingdomsApplication.SERVER_URL_SETTING);
        server.close();
    }

    @Before
    public void setUp() throws Exception {
        // Must be in place before the activity below is built. "dashboard-banner" is a banner,
        // looked up as EMBEDDED, and "out-of-lives-dialog" is a rewarded space.
        server.putConfiguration("TCK", "{\"ttl\": 600, \"spaces\": ["
                + "{\"id\": \"unit-1\", \"server\": \"test\", \"type\": \"banner\", \"name\": \"dashboard-banner\", \"extras\": {}},"
                + "{\"id\": \"unit-2\", \"server\": \"test\", \"type\": \"rewarded\", \"name\": \"out-of-lives-dialog\", \"extras\": {}}],"
                + "\"capping_rules\": []}");
        // the first activity of the application configures the ads module
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Polls for up to 50 × 100 ms, about 5 s, until the banner space is configured.
        for (int i = 0; i < 50 && AdModule.customAdsSpacesConfigurations.findBy("dashboard-banner", AdSpaceType.EMBEDDED) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(); // Retrofit answers on the main thread
        }
    }

    @Test
    public void startConfiguresTheSpacesOfTheAdManager() {
        // The request path is the failure message; only the start of the path is compared.
        assertTrue(server.getRequests().get(0), server.getRequests().get(0).startsWith("/games/TCK/advertising/v2/users/0/platforms/android"));

        // The banner needs a container that is part of the host's view tree to render into.
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        AdSpace banner = AdModule.getAdProvider().createEmbeddedAdSpace("dashboard-banner", new EmbeddedAdTargetConfig(host, container));
        banner.show();
        // Lets posted rendering work run before the test looks up the banner's view.
        ShadowLooper.idleMainLooper();
        assertNotNull(container.findViewById(com.drabenex.ads.core.R.id.test_banner_view_ad));

        // Records which callback fired, in order, so the assertion can tell completed apart from
        // canceled and catch any repeats.
        List<String> outcome = new ArrayList<>();
        RewardedAdSpace video = RewardedVideoProvider.loadVideo(host, null, "out-of-lives-dialog");
        // Kotlin function types expect Unit, so each Java lambda returns Unit.INSTANCE.
        video.setCompleted(() -> { outcome.add("completed"); return Unit.INSTANCE; });
        video.setCanceled(() -> { outcome.add("canceled"); return Unit.INSTANCE; });
        // The video is ready right after loadVideo, with no explicit preload here.
        assertTrue(video.ready());
        RewardedVideoProvider.showVideo(video);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TestFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        TestFullscreenActivity ad = Robolectric.buildActivity(TestFullscreenActivity.class, intent).setup().get();
        // Closing the ad, rather than skipping it, counts as watching to the end.
        ad.findViewById(com.drabenex.ads.core.R.id.close_button).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Exactly one "completed" and no "canceled".
        assertEquals(List.of("completed"), outcome);
    }
}
