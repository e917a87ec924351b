/*
 * Drives CameraPage and VideoCameraPage with a single back-facing camera. showPage attaches a page
 * to HostActivity and fires the TextureView's surface-available callback by hand, which makes the
 * page's cameraController open the camera. The page reports through the Callbacks its activity
 * implements, and HostActivity records each photo path, each video path and each recording start.
 * The video tests hold the shutter with a long click and release it with an ACTION_UP or
 * ACTION_CANCEL touch event.
 */
package com.drabenex.triviacommon.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.triviacommon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera pages against Robolectric's camera shadows, which stand in for the device camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPageTest {

    public static class HostActivity extends FragmentActivity implements CameraPage.Callbacks {
        final List<String> photos = new ArrayList<>();
        final List<String> videos = new ArrayList<>();
        /**
         * Counts onVideoStartRecording calls, so a test can check that a long click starts
         * recording once.
         */
        int recordingStarts;

        @Override
        public void onPhotoTaken(String path) {
            photos.add(path);
        }

        @Override
        public void onVideoStartRecording() {
            recordingStarts++;
        }

        @Override
        public void onVideoRecorded(String path) {
            videos.add(path);
        }
    }

    /**
     * Registers camera 0 as back-facing with orientation 90 before each test; with this as the
     * only camera, the page hides its front/back switcher.
     */
    @Before
    public void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    private HostActivity showPage(CameraPage page) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // commitNow makes the page's view exist before the texture view is looked up in it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextureView textureView = page.getView().findViewById(R.id.camera_texture_view);
        // The preview surface appears: the page's controller opens the camera on it.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(1), 480, 640);
        return activity;
    }

    @Test
    public void shutterSavesThePhotoAndReportsItsPath() {
        CameraPage page = new CameraPage();
        HostActivity activity = showPage(page);
        assertNotNull(page.cameraController.getCamera());
        // A single camera: nothing to switch to.
        assertEquals(View.GONE, page.getView().findViewById(R.id.front_back_switcher).getVisibility());

        // The click takes the picture and reports its path before any looper idling, since nothing
        // is idled before the checks.
        page.getView().findViewById(R.id.photo_button).performClick();

        assertEquals(1, activity.photos.size());
        File photo = new File(activity.photos.get(0));
        assertTrue(photo.exists());
        assertTrue(photo.getName().startsWith("IMG_"));
    }

    @Test
    public void videoPageRecordsWhileTheShutterIsHeld() {
        VideoCameraPage page = new VideoCameraPage();
        HostActivity activity = showPage(page);
        View shutter = page.getView().findViewById(R.id.photo_button);
        long now = android.os.SystemClock.uptimeMillis();

        // A lift without a recording in progress reports nothing.
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(activity.videos.isEmpty());

        // A long click stands for pressing and holding: recording starts, the host is told once,
        // and the timer shows.
        shutter.performLongClick();
        assertEquals(1, activity.recordingStarts);
        assertTrue(page.cameraController.isRecording());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.video_timer).getVisibility());

        // Lifting the finger stops recording and reports one path ending in .mp4.
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(page.cameraController.isRecording());
        assertEquals(1, activity.videos.size());
        assertTrue(activity.videos.get(0).endsWith(".mp4"));
    }

    @Test
    public void videoPageStopsRecordingWhenTheGestureIsCancelled() {
        VideoCameraPage page = new VideoCameraPage();
        HostActivity activity = showPage(page);
        View shutter = page.getView().findViewById(R.id.photo_button);
        long now = android.os.SystemClock.uptimeMillis();

        shutter.performLongClick();
        assertTrue(page.cameraController.isRecording());

        // Another window takes the touch stream: the shutter gets a cancel instead of a lift.
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertFalse(page.cameraController.isRecording());
        // A cancel is treated like a lift: recording stops, the timer hides, and the video is
        // still reported.
        assertEquals(View.GONE, page.getView().findViewById(R.id.video_timer).getVisibility());
        assertEquals(1, activity.videos.size());
    }
}
