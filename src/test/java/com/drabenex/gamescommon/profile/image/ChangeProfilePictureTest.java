package com.drabenex.gamescommon.profile.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.ui.account.AccountActivity;
import com.drabenex.kingdoms.ui.account.AccountActivity_;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The profile picture, from the account screen's avatar against the game-server stand-in: the
 * picture dialog's delete row removes the picture on the server, and the avatar is drawn again; a
 * picture uploaded is served at the address recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeProfilePictureTest {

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
    public void theAvatarsDeleteRowRemovesThePictureOnTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "pictured");
        user.addProperty("email", "pictured@example.com");
        user.addProperty("photo_url", "http://127.0.0.1/picture");
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "pictured@example.com", "pictured", false, "http://127.0.0.1/picture", null, null,
                false, false, null, null, null);
        Activity account = Robolectric.buildActivity(AccountActivity_.class, AccountActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ImageView shown = account.findViewById(R.id.account_avatar).findViewById(R.id.tile_default);

        account.findViewById(R.id.account_avatar).performClick();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int last = rows.getAdapter().getCount() - 1;
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, last);

        long end = System.currentTimeMillis() + 10000;
        while (CredentialsManager_.getInstance_(account).getPhotoUrl() != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(server.state().user(userId).has("photo_url"));
        // Deleted: the avatar is drawn again once the dialog's task ends.
        Drawable before = shown.getDrawable();
        while (shown.getDrawable() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(before, shown.getDrawable());
        CredentialsManager_.getInstance_(account).cleanCredentials();
    }

    @Test
    public void anUploadedPictureIsServedAtTheAddressRecorded() throws Exception {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "uploader");
        long userId = server.state().addUser(user).get("id").getAsLong();
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, null, "uploader", false, null, null, null,
                false, false, null, null, null);
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 0, (byte) 0xff};
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), image);

        String url = CommonDataSource_.getInstance_(RuntimeEnvironment.getApplication()).changeProfilePicture(picture);

        assertEquals(url, CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).getPhotoUrl());
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(image, served.readAllBytes());
        }
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).cleanCredentials();
    }
}
