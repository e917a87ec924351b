/*
 * Checks with Robolectric that the age dialog keeps its accept button disabled until the seek bar
 * moves, and that accepting writes a birthday into the process-wide credentials. A user is stored
 * first, the dialog is shown through the activity's fragment manager, and the main looper is idled
 * so its view exists. The test then sets an age, clicks accept and polls until a birth date
 * appears.
 */
package com.drabenex.gamescommon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dialog.view.UserAgeDialog;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The age dialog: accept stays off until an age is picked, and accepting stores the birthday
 * that age gives.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgeDialogTest {

    @Test
    public void pickedAgeIsStoredAsABirthday() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CredentialsManager credentials = CredentialsManager_.getInstance_(activity);
        credentials.storeCredentials("sid=1", 1L, null, "ager", false, null, null, null,
                false, false, null, null, null);
        UserAgeDialog dialog = UserAgeDialog.newFragment(activity);
        dialog.show(activity.getSupportFragmentManager(), UserAgeDialog.USER_AGE_DIALOG);
        // show() only commits a fragment transaction; idling the main looper runs it, and before
        // that getView() would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        View accept = dialog.getView().findViewById(R.id.accept_button);
        assertFalse(accept.isEnabled());

        ((SeekBar) dialog.getView().findViewById(R.id.dialog_age_seekbar)).setProgress(25);
        accept.performClick();

        // The birthday may be written off the main thread, so the test polls for up to ten
        // seconds, idling the main looper every 50 ms so posted callbacks run; if no date arrives,
        // the calendar steps below fail.
        long end = System.currentTimeMillis() + 10000;
        while (credentials.getBirthDate() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(credentials.getBirthDate());
        // Progress 25 is taken as an age of 25, so with a current year Y the stored birthday must
        // fall in year Y - 25.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 25, birthday.get(Calendar.YEAR));
        // The credentials are kept process-wide: a later test's device has no age.
        credentials.cleanCredentials();
    }
}
