/*
 * Builds the hub DashboardTabsActivity under Robolectric against a local GameServer seeded with
 * one ad configuration, signs a user in and checks that the games tab's ad container receives the
 * ads module's test banner view. The server is started once for the class, before the application
 * starts, and the test applies its URL again with refreshBaseURL. The dashboard is loaded through
 * GameDataSource before the activity is built. The test then waits for the banner and tears the
 * activity and the credentials down.
 */
package com.drabenex.kingdoms.ui.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.nationality.Nationality;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The games tab's banner: with the app config's show_ads, the ad container holds the embedded
 * space the game's ad configuration names (here from the ads module's test server, which fills).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardBannerTest {

    /**
     * Shared by the whole class and stopped once after it.
     */
    private static GameServer server;

    /** The application asks the ad manager at its API address when it starts, so it is set before. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
        // One banner space named dashboard-banner, served by the test ad server, stored under the
        // key TCK.
        server.state().data("ad_configurations").put("TCK", new JsonParser().parse("{\"ttl\": 600, \"capping_rules\": [], \"spaces\": ["
                + "{\"id\": \"unit-1\", \"server\": \"test\", \"type\": \"banner\", \"name\": \"dashboard-banner\", \"extras\": {}}]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theGamesTabShowsTheBannerOfTheAdConfiguration() throws Exception {
        // Robolectric then checks that each started activity is declared in the manifest.
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        ((KingdomsApplication) SignedInStandIn.app()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "player");
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(SignedInStandIn.app()).storeCredentials("sid=" + server.state().openSession(userId), userId,
                null, "player", false, null, null, null, false, false, null, null, Nationality.ES);
        // The app config (show_ads) as an earlier dashboard left it on the device.
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        ActivityController<DashboardTabsActivity_> hub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                DashboardTabsActivity.getIntent(SignedInStandIn.app())).setup();

        // The tab fragments are reached through the hub's fragment tagged content_fragment.
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.get().getSupportFragmentManager().findFragmentByTag("content_fragment");
        ViewGroup ads = tabs.getFragmentAtPosition(DashboardTabsFragment.TAB_DASHBOARD).getView().findViewById(R.id.ad_container);
        // Polls until the test banner view appears inside the container.
        SignedInStandIn.waitUntil(() -> ads.findViewById(com.drabenex.ads.core.R.id.test_banner_view_ad) != null);
        // The activity is taken down and the credentials cleaned, so later tests start signed out.
        hub.pause().stop().destroy();
        CredentialsManager_.getInstance_(SignedInStandIn.app()).cleanCredentials();
    }
}
