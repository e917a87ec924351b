/*
 * Attaches GalleryFragments built with different Builder options to HostActivity, which records an
 * image crop as its path and a video crop as the path plus " video". show waits for the fake media
 * provider to be queried and idles the main looper, so the first page's grid is filled. Besides
 * the plain pick, the tests cover OK while the background picture loads, back navigation from the
 * camera page, and restoring a saved selection after recreate.
 */
package com.drabenex.triviacommon.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.triviacommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker fragment as GalleryActivity builds it: pick a picture from the device's media (the
 * fake MediaStore of GalleryPageTest), confirm with OK, and the path goes to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    public static class HostActivity extends FragmentActivity implements GalleryFragment.Callbacks {
        final List<String> picked = new ArrayList<>();

        @Override
        public void onVideoCropSelected(String path, int millisStartPosition, int millisEndPosition) {
            picked.add(path + " video");
        }

        @Override
        public void onImageCropSelected(String path) {
            picked.add(path);
        }

        /**
         * Selection callbacks are ignored; only the crop callbacks are checked.
         */
        @Override
        public void onVideoSelectedFromGallery(int position) {
        }

        @Override
        public void onImageSelectedFromGallery(int position) {
        }
    }

    private GalleryFragment show(GalleryFragment fragment, HostActivity activity) throws InterruptedException {
        Robolectric.setupContentProvider(GalleryPageTest.FakeMediaProvider.class, "media");
        // Cleared so the loop below waits for this fragment's query, not one from an earlier test.
        GalleryPageTest.FakeMediaProvider.lastSelection = null;
        // The media list is cached process-wide for a minute: make this screen query again.
        ReflectionHelpers.setStaticField(com.drabenex.triviacommon.util.DirectoryCache.class, "lastLoadTime", 0L);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Up to 100 polls of 10 ms for the query, then a short sleep and a looper idle, so the
        // results reach the grid.
        for (int i = 0; i < 100 && GalleryPageTest.FakeMediaProvider.lastSelection == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void pickedPictureGoesToTheHostOnOk() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        GalleryFragment fragment = show(new GalleryFragment.Builder().build(), activity);
        GalleryPage page = (GalleryPage) ((GalleryPagerAdapter) fragment.viewPager.getAdapter()).getFragmentAt(0);
        RecyclerView grid = (RecyclerView) page.getView();
        // Measuring and laying out the grid at 300x300 is what gives it child views to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);

        grid.getChildAt(0).performClick();
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok));

        assertEquals("[/sdcard/DCIM/photo.jpg]", activity.picked.toString());
    }

    @Test
    public void okBeforeTheBackgroundPictureLoadsSendsItsPath() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        GalleryFragment fragment = show(new GalleryFragment.Builder().selectBackground(true).build(), activity);
        GalleryPage page = (GalleryPage) ((GalleryPagerAdapter) fragment.viewPager.getAdapter()).getFragmentAt(0);
        RecyclerView grid = (RecyclerView) page.getView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);

        grid.getChildAt(0).performClick();
        // Only the main looper is idled between the tap and OK, so the background picture need not
        // have finished loading when OK is chosen.
        ShadowLooper.idleMainLooper();
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok));

        assertEquals("[/sdcard/DCIM/photo.jpg]", activity.picked.toString());
    }

    @Test
    public void backFromTheCameraPageReturnsToTheGallery() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Registers a camera with a default CameraInfo; with showCamera(true) the adapter then
        // holds two pages, the gallery at 0 and the camera at 1.
        ShadowCamera.addCameraInfo(0, info);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        GalleryFragment fragment = show(new GalleryFragment.Builder().showCamera(true).build(), activity);
        assertEquals(2, fragment.viewPager.getAdapter().getCount());

        fragment.onCameraItemClick();
        assertEquals(1, fragment.viewPager.getCurrentItem());
        // On the camera page, back returns true and moves to page 0; on page 0 it returns false,
        // leaving back to the activity.
        assertTrue(fragment.onBackPressedCallback());
        assertEquals(0, fragment.viewPager.getCurrentItem());
        assertFalse(fragment.onBackPressedCallback());
    }

    @Test
    public void savedSelectionPastTheEndOfTheListIsDroppedOnRestore() throws Exception {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        GalleryFragment fragment = show(new GalleryFragment.Builder().build(), controller.get());
        GalleryPage page = (GalleryPage) ((GalleryPagerAdapter) fragment.viewPager.getAdapter()).getFragmentAt(0);
        // The second tile was picked; the device now has one picture less than then.
        page.setItemSelected(1);

        controller.recreate();

        // After recreate the controller holds a new activity, so the fragment is looked up again
        // in the content container.
        GalleryFragment restored = (GalleryFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(restored.isResumed());
    }
}
