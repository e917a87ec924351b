/*
 * Shows BigPictureDialog inside a bare FragmentActivity for a user built from just a photo URL and
 * a Facebook id, then reads the dialog's isShow flag and its loading view. show() commits the
 * fragment and drains the main looper before returning, so each test inspects the dialog after its
 * startup work has run. One test uses a user with neither picture source, the other a picture file
 * on the device.
 */
package com.drabenex.gamescommon.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.IUserPopulable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture viewer opened on a user's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class BigPictureDialogTest {

    /**
     * Anonymous IUserPopulable with a fixed id and name and fbShowPicture true; only the photo URL
     * and the Facebook id vary between tests.
     */
    private static IUserPopulable user(final String photoUrl, final String facebookId) {
        return new IUserPopulable() {
            @Override
            public Long getId() {
                return 5L;
            }

            @Override
            public String getFacebookId() {
                return facebookId;
            }

            @Override
            public String getName() {
                return "ana";
            }

            @Override
            public String getPhotoUrl() {
                return photoUrl;
            }

            @Override
            public boolean isFbShowPicture() {
                return true;
            }
        };
    }

    private static BigPictureDialog show(IUserPopulable user) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BigPictureDialog dialog = BigPictureDialog.newFragment(user);
        dialog.show(activity.getSupportFragmentManager(), "picture");
        // executePendingTransactions makes the show commit run now rather than later, and idling
        // the main looper runs anything the dialog posted while starting.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void aUserWithoutAnyPictureClosesTheViewer() {
        BigPictureDialog dialog = show(user(null, null));

        assertFalse(dialog.isShow());
    }

    @Test
    public void aPictureOnTheDeviceIsShownWithoutTheProgress() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        // Creates the file empty; the test uses its local path as the photo URL.
        new FileOutputStream(picture).close();

        BigPictureDialog dialog = show(user(picture.getPath(), null));

        assertTrue(dialog.isShow());
        // The progress view is expected INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dialog.loadingView.getVisibility());
    }
}
