/*
 * Drives the account screen's avatar picture dialog under Robolectric against a GameServer that is
 * started once for the class; its URL goes into a system property before any test runs. Each test
 * makes a user through server.state(), stores matching credentials in CredentialsManager_ and
 * opens AccountActivity_. Most tests then click the avatar, pick a dialog row by its position, and
 * poll with the main looper idled until the server state, the credentials or the view changes.
 * Results are checked both on the server (photo_url present or gone, uploaded bytes served back)
 * and on screen, and each test clears the credentials at its end.
 */
package com.drabenex.gamescommon.profile.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.ui.account.AccountActivity;
import com.drabenex.kingdoms.ui.account.AccountActivity_;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The profile picture, from the account screen's avatar against the game-server stand-in: the
 * picture dialog's delete row removes the picture on the server, and the avatar is drawn again; a
 * cropped picture is uploaded and served at the address recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeProfilePictureTest {

    /**
     * Shared by all tests in the class; each test creates its own user under a distinct name, so
     * their records don't collide in the one server state.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        // server.start() returns the value stored under SERVER_URL_SETTING; every test calls
        // refreshBaseURL, directly or through openAccount, after this property is set.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after the last test of the class.
        server.stop();
    }

    @Test
    public void theAvatarsDeleteRowRemovesThePictureOnTheServer() throws Exception {
        // With checkActivities(true), Robolectric throws when a started intent resolves to no
        // registered activity, as a device would, instead of silently recording it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", "pictured");
        user.addProperty("email", "pictured@example.com");
        user.addProperty("photo_url", "http://127.0.0.1/picture");
        // addUser returns the stored user JSON with its assigned id; that id keys the session, the
        // credentials and every later lookup of the record.
        long userId = server.state().addUser(user).get("id").getAsLong();
        // The credentials carry the same photo URL as the server record, so the screen opens for a
        // user who already has a picture.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, "pictured@example.com", "pictured", false, "http://127.0.0.1/picture", null, null,
                false, false, null, null, null);
        Activity account = Robolectric.buildActivity(AccountActivity_.class, AccountActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The default tile inside the avatar is the ImageView whose drawable is compared before
        // and after the delete.
        ImageView shown = account.findViewById(R.id.account_avatar).findViewById(R.id.tile_default);

        // Clicking the avatar shows an AlertDialog with one row per choice;
        // ShadowDialog.getLatestDialog returns that dialog so its ListView can be driven directly.
        account.findViewById(R.id.account_avatar).performClick();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The delete row is the last one, so its index is count − 1: with five rows it is index 4,
        // passed as both position and id.
        int last = rows.getAdapter().getCount() - 1;
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, last);

        // One ten-second deadline covers both waits below, not ten seconds each.
        long end = System.currentTimeMillis() + 10000;
        // Waits on the locally stored photo URL turning null; the server record is asserted only
        // once this wait ends or the deadline passes.
        while (CredentialsManager_.getInstance_(account).getPhotoUrl() != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(server.state().user(userId).has("photo_url"));
        // Deleted: the avatar is drawn again once the dialog's task ends.
        Drawable before = shown.getDrawable();
        // Loops until the ImageView holds a different Drawable instance, idling the main looper
        // each round so the redraw posted there can run.
        while (shown.getDrawable() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // assertNotSame compares identity, so any newly set drawable passes, whatever it shows.
        assertNotSame(before, shown.getDrawable());
        // Clears the stored sign-in so later tests start signed out.
        CredentialsManager_.getInstance_(account).cleanCredentials();
    }

    @Test
    public void aGalleryPictureIsCroppedAndUploaded() throws Exception {
        // Without the gallery and crop activities registered below, the pick and crop intents
        // would fail to resolve under this check.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A null photo URL leaves photo_url off the server record, so the upload's arrival can be
        // detected by the key appearing.
        Activity account = openAccount("cropped", null);
        // A gallery app and the system's crop screen, as on a device.
        ShadowPackageManager apps = shadowOf(account.getPackageManager());
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        ComponentName crop = new ComponentName("com.example.gallery", "com.example.gallery.Crop");
        apps.addActivityIfNotPresent(gallery);
        apps.addIntentFilterForActivity(gallery, imageFilter(Intent.ACTION_PICK));
        apps.addActivityIfNotPresent(crop);
        apps.addIntentFilterForActivity(crop, imageFilter("com.android.camera.action.CROP"));

        account.findViewById(R.id.account_avatar).performClick();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 0 is the first app row; the click starts a pick for result, which Robolectric
        // records rather than launches.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ShadowActivity.IntentForResult picking = shadowOf(account).getNextStartedActivityForResult();
        // Writes a three-byte file into the cache dir and returns its file URI as the pick result,
        // giving the screen a file to crop.
        File picked = new File(account.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(account).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Receiving the pick result makes the screen start the crop action; the URI in its
        // EXTRA_OUTPUT is where the cropped image is to be written.
        ShadowActivity.IntentForResult cropping = shadowOf(account).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        Uri cropped = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Two bytes, unlike the three picked, so the later comparison tells the cropped file apart
        // from the picked one.
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{1, 2});
        // The crop result intent is empty, so the upload can only come from the file written at
        // EXTRA_OUTPUT.
        shadowOf(account).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent());

        long end = System.currentTimeMillis() + 10000;
        // Polls the server record until photo_url appears, idling the main looper so the upload
        // task's main-thread steps run.
        while (!server.state().user(CredentialsManager_.getInstance_(account).getUserId()).has("photo_url") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.state().user(CredentialsManager_.getInstance_(account).getUserId()).has("photo_url"));
        // Opens the recorded photo_url over HTTP and expects exactly the two cropped bytes back.
        try (InputStream served = new URL(server.state().user(CredentialsManager_.getInstance_(account).getUserId()).get("photo_url").getAsString()).openStream()) {
            assertArrayEquals(new byte[]{1, 2}, served.readAllBytes());
        }
        CredentialsManager_.getInstance_(account).cleanCredentials();
    }

    @Test
    public void theFacebookRowShowsTheFacebookPictureInsteadOfTheCustomOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registers a device account under the same email openAccount gives this user, before the
        // screen opens.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("faced@example.com", "com.google"));
        // Starts with a custom picture on the server so its removal can be seen.
        Activity account = openAccount("faced", "http://127.0.0.1/picture");
        long userId = CredentialsManager_.getInstance_(account).getUserId();

        account.findViewById(R.id.account_avatar).performClick();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The Facebook row, then the delete row, come after the apps.
        int facebook = rows.getAdapter().getCount() - 2;
        // The row at count − 2 is clicked: with five rows, index 3.
        rows.performItemClick(rows.getAdapter().getView(facebook, null, rows), facebook, facebook);

        long end = System.currentTimeMillis() + 10000;
        // Keeps looping while either effect is missing: photo_url still on the server, or
        // fbShowPicture not yet set locally.
        while ((server.state().user(userId).has("photo_url") || !CredentialsManager_.getInstance_(account).getFbShowPicture()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(server.state().user(userId).has("photo_url"));
        assertTrue(CredentialsManager_.getInstance_(account).getFbShowPicture());
        // The credentials also hold a Facebook id once the row's flow completes.
        assertNotNull(CredentialsManager_.getInstance_(account).getFacebookId());
        // Undoes the Facebook login and the stored credentials so later tests start without them.
        FacebookManager_.getInstance_(account).logout();
        CredentialsManager_.getInstance_(account).cleanCredentials();
        SignedInStandIn.letBackgroundTasksEnd();
    }

    @Test
    public void theAvatarShowsAPictureBoundRightAfterAUserWithout() throws Exception {
        // Writes a real 8×8 PNG into the files dir; its local path, not a web address, serves as
        // the photo URL.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bound.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The avatar of an account screen opened for a user whose server record and credentials
        // carry that path.
        AvatarView avatar = openAccount("bound", png.getPath()).findViewById(R.id.account_avatar);
        UserDTO pictured = new UserDTO();
        pictured.setUsername("bound");
        pictured.setPhotoUrl(png.getPath());
        // This user has only a name and no photo URL.
        UserDTO plain = new UserDTO();
        plain.setUsername("plain");

        // A one-element array lets the lambda set a flag the loop can read.
        boolean[] loaded = new boolean[1];
        // The plain user is bound first and the pictured one immediately after, so the test checks
        // that the later binding is what ends up loaded.
        avatar.displayIconImage(plain);
        avatar.displayIconImage(pictured, () -> loaded[0] = true);
        // At most 200 rounds of 10 ms, about two seconds, idling the main looper until the load
        // callback fires.
        for (int i = 0; i < 200 && !loaded[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded[0]);
        // The image icon view must be visible once the picture has loaded.
        assertEquals(View.VISIBLE, avatar.findViewById(R.id.tile_image_icon).getVisibility());
        CredentialsManager_.getInstance_(avatar.getContext()).cleanCredentials();
    }

    /**
     * Builds a filter with the given action, CATEGORY_DEFAULT (which activity resolution requires
     * for implicit intents) and any image MIME type.
     */
    private static IntentFilter imageFilter(String action) throws Exception {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        return filter;
    }

    /**
     * The account screen, as the own profile's edit button opens it, for a user made on the server.
     */
    private static Activity openAccount(String username, String photoUrl) {
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("email", username + "@example.com");
        // The key is left out entirely for a null URL, rather than stored as a JSON null.
        if (photoUrl != null) {
            user.addProperty("photo_url", photoUrl);
        }
        long userId = server.state().addUser(user).get("id").getAsLong();
        // The credentials get the same photo URL, possibly null, so local and server state agree.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials(
                "sid=" + server.state().openSession(userId), userId, username + "@example.com", username, false, photoUrl, null, null,
                false, false, null, null, null);
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist and can be clicked.
        return Robolectric.buildActivity(AccountActivity_.class, AccountActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    }
}
