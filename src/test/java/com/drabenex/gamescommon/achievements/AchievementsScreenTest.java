/*
 * Exercises the achievements screen against a local GameServer. Each test registers a user with an
 * open session and stores that session as the app's credentials. It then seeds two achievements
 * for that user, launches the activity and waits until the list holds both rows. The server's
 * address is set as the server URL setting once per class, before any test refreshes the
 * application's base URL.
 */
package com.drabenex.gamescommon.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.achievements.ui.BaseAchievementsActivity;
import com.drabenex.gamescommon.achievements.ui.BaseAchievementsActivity_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The achievements screen as the program opens it, against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsScreenTest {

    /**
     * Started once for the class and never reset here, so users added by one test stay in its
     * state for the next.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheUsersAchievementsFromTheServer() throws Exception {
        ListView list = openAchievements();
        // The first row must be the first achievement in the seeded array.
        assertEquals("First win", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anObtainedAchievementOpensWithItsIcon() throws Exception {
        ListView list = openAchievements();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Runs the work the click queued on the main looper, so the fragment it shows is attached
        // before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        BaseAchievementsActivity activity = (BaseAchievementsActivity) list.getContext();
        // If no fragment with this tag was added, the lookup returns null and the test stops with
        // a NullPointerException.
        View shown = activity.getSupportFragmentManager().findFragmentByTag("new_achievement_fg").getView();
        assertNotNull(((ImageView) shown.findViewById(R.id.icon)).getDrawable());
    }

    private ListView openAchievements() throws Exception {
        // Makes Robolectric throw when the code starts an activity that the manifest does not
        // declare.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "achiever");
        long userId = server.state().addUser(user).get("id").getAsLong();
        // Only the cookie, user id and username are filled in; the cookie carries the session id
        // the server just opened for this user.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "achiever", false, null, null, null,
                false, false, null, null, null);
        JsonArray achievements = new JsonArray();
        achievements.add(achievement(7, "First win", "OBTAINED"));
        achievements.add(achievement(8, "Ten wins", "NOT_OBTAINED"));
        // Seeded under this user's id, one obtained and one not obtained.
        server.state().data("common.achievements").put(userId, achievements);

        BaseAchievementsActivity activity = Robolectric.buildActivity(BaseAchievementsActivity_.class,
                BaseAchievementsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = activity.findViewById(R.id.achievements_list);
        // The list fills only after the server replies, so the test polls until the adapter
        // reports both achievements.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // A ListView creates row views only when laid out; without measuring and laying it out
        // over a 480 by 1600 area, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static JsonObject achievement(int id, String title, String status) {
        JsonObject achievement = new JsonObject();
        achievement.addProperty("id", id);
        achievement.addProperty("title", title);
        achievement.addProperty("status", status);
        return achievement;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline; the looper is idled once before the first check so results already
        // posted are delivered.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeps 50 ms to let other threads progress, then idles the main looper so anything
            // they posted runs before the next check.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
