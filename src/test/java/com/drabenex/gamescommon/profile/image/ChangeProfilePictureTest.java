package com.drabenex.gamescommon.profile.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The profile picture dialog against the game-server stand-in: its delete row removes the
 * picture on the server and tells the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeProfilePictureTest {

    public static class Host extends BaseFragmentActivity {
        @Override
        protected Fragment createFragment() {
            return new Fragment();
        }
    }

    static class Listener implements ChangeImageProfileDialog.OnChangeImageProfileFinishListener {
        final List<String> events = new ArrayList<>();

        @Override public void onImageRecived(File imageFile) { events.add("image"); }
        @Override public void onStartUpload(String photoPath) { events.add("startUpload"); }
        @Override public void onFinishUpload(String photoUrl) { events.add("finishUpload"); }
        @Override public void onFinishDelete() { events.add("finishDelete"); }
        @Override public void onError() { events.add("error"); }
        @Override public void onStartDelete() { events.add("startDelete"); }
    }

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
    public void deleteRowRemovesThePictureOnTheServer() throws Exception {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "pictured");
        user.addProperty("photo_url", "http://127.0.0.1/picture");
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "pictured", false, "http://127.0.0.1/picture", null, null,
                false, false, null, null, null);
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        Listener listener = new Listener();
        ChangeImageProfileDialog dialog = ChangeImageProfileDialog_.getInstance_(activity);
        dialog.buildDialog(activity.getCurrentFragment(), listener, false);
        dialog.show();

        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int last = rows.getAdapter().getCount() - 1;
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, last);

        long end = System.currentTimeMillis() + 10000;
        while (!listener.events.contains("finishDelete") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[startDelete, finishDelete]", listener.events.toString());
        assertFalse(server.state().user(userId).has("photo_url"));
    }
}
