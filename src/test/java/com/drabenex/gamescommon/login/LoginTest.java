/*
 * Exercises the login activity end to end with Robolectric against a GameServer started once per
 * class. Before each test the base URL is refreshed, the activity is built and the email login
 * button clicked; submit then types an email, clicks agree and answers the age dialog with 30.
 * Tests poll with waitUntil for the activity to finish, the password field to show or an error
 * dialog to appear, and read results from the server state and the credentials, which are cleaned
 * after each test.
 */
package com.drabenex.gamescommon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.ui.LoginActivity;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.server.GameServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The login screens against the game-server stand-in: sign-up of a new email (after the age the
 * agree button asks for), login of a user with a password, and a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static GameServer server;

    /**
     * A fresh activity per test, set in openEmailLogin and read again by clearSession.
     */
    private LoginActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, server.start());
    }

    @Before
    public void openEmailLogin() {
        // Data sources are process-wide singletons: they take the server of this class.
        ((KingdomsApplication) RuntimeEnvironment.getApplication()).refreshBaseURL();
        // Starting an activity the manifest does not declare then throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Built from the intent LoginActivity.getIntent gives and run to resumed by setup().
        activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.email_login_button).performClick();
        // Runs the main-looper work the click posted, so the email form is in place before the
        // test types into it.
        idle();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearSession() {
        // The credentials are process-wide; without this a signed-in user from one test would
        // carry into the next.
        CredentialsManager_.getInstance_(activity).cleanCredentials();
    }

    @Test
    public void newEmailSignsUpAndEndsTheLogin() throws Exception {
        // No user has this email yet, so the flow signs one up on the server.
        submit("new.player@example.com");

        // On success the activity sets RESULT_OK and finishes, which is what isFinishing reports.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject user = server.state().userByField("email", "new.player@example.com");
        assertNotNull(user);
        assertEquals(user.get("id").getAsLong(), CredentialsManager_.getInstance_(activity).getUserId());
        assertTrue(CredentialsManager_.getInstance_(activity).isUserSignedIn());
        // The age chosen in submit reaches the server with the sign-up, so the new user carries a
        // birthdate.
        assertTrue(user.has("birthdate"));
    }

    @Test
    public void returningUserGivesHisPasswordAndLogsIn() throws Exception {
        // A known email: after submit the password field shows, and the same agree button then
        // sends the password.
        JsonObject user = addUser("returning@example.com", "secret1");

        submit("returning@example.com");
        EditText password = activity.findViewById(R.id.password_edit_text);
        waitUntil(() -> password.getVisibility() == View.VISIBLE);
        password.setText("secret1");
        activity.findViewById(R.id.agree_privacy_button).performClick();

        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(user.get("id").getAsLong(), CredentialsManager_.getInstance_(activity).getUserId());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnLogin() throws Exception {
        addUser("careful@example.com", "right");

        submit("careful@example.com");
        EditText password = activity.findViewById(R.id.password_edit_text);
        waitUntil(() -> password.getVisibility() == View.VISIBLE);
        password.setText("wrong");
        activity.findViewById(R.id.agree_privacy_button).performClick();

        // The age dialog or a loading dialog can be the latest dialog first, so the loop also
        // waits for the latest one to be the showing AlertDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.password_incorrect),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Together these show the failed login left the user on this screen and not signed in.
        assertFalse(activity.isFinishing());
        assertFalse(CredentialsManager_.getInstance_(activity).isUserSignedIn());
    }

    /**
     * The email form is taken off the screen while its sign-in request is out: the loading dialog
     * it showed goes when the answer comes, though the form no longer takes it.
     */
    @Test
    public void theLoadingDialogClosesWhenTheFormIsGoneBeforeTheAnswer() throws Exception {
        addUser("leaving@example.com", "secret2");
        submit("leaving@example.com");
        EditText password = activity.findViewById(R.id.password_edit_text);
        waitUntil(() -> password.getVisibility() == View.VISIBLE);
        password.setText("secret2");

        Dialog loading;
        // The stand-in answers nothing while its state is held: the sign-in request stays out.
        synchronized (server.state()) {
            // The click runs while this thread holds the server state's monitor, so the request
            // cannot be answered; the form is popped from the back stack before the lock is
            // released.
            activity.findViewById(R.id.agree_privacy_button).performClick();
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog && loading.isShowing());
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        // Once the lock is released the server answers; the background tasks are let end so the
        // answer is handled before the dialog is checked.
        SignedInStandIn.letBackgroundTasksEnd();

        assertFalse(loading.isShowing());
    }

    private static JsonObject addUser(String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("username", email.substring(0, email.indexOf('@')));
        user.addProperty("email", email);
        user.addProperty("password", password);
        return server.state().addUser(user);
    }

    /**
     * Every email takes the same path: the first agree click opens the age dialog, which is the
     * latest dialog after idling; its seek bar is set to 30 and accepted, and the looper is idled
     * again so the flow moves on.
     */
    private void submit(String email) {
        ((EditText) activity.findViewById(R.id.email_edit_text)).setText(email);
        activity.findViewById(R.id.agree_privacy_button).performClick();
        idle();
        Dialog age = ShadowDialog.getLatestDialog();
        ((SeekBar) age.findViewById(R.id.dialog_age_seekbar)).setProgress(30);
        age.findViewById(R.id.accept_button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to fifteen seconds; idle() runs only tasks already due and does not
     * move the looper's clock.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
