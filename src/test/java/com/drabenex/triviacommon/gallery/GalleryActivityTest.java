/*
 * start waits for the media query and idles the looper so the grid is filled. The test then lays
 * the grid out so it has child views, clicks the first tile and selects OK. Finally it reads the
 * result code and extras of the finishing activity.
 */
package com.drabenex.triviacommon.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.drabenex.triviacommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The picker screen started from its IntentBuilder: pick a picture from the device's media (the
 * fake MediaStore of GalleryPageTest), confirm with OK, and the path comes back as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private GalleryActivity start(Intent intent) throws InterruptedException {
        // Registers the fake provider under the "media" authority and clears lastSelection, which
        // the provider sets when queried, so the wait below can tell when this screen's query has
        // arrived.
        Robolectric.setupContentProvider(GalleryPageTest.FakeMediaProvider.class, "media");
        GalleryPageTest.FakeMediaProvider.lastSelection = null;
        // The media list is cached process-wide for a minute: make this screen query again.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.drabenex.triviacommon.util.DirectoryCache.class, "lastLoadTime", 0L);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Waits up to about a second (100 polls of 10 ms) for the query, then 50 ms more and a
        // main-looper idle, so the loaded list reaches the grid.
        for (int i = 0; i < 100 && GalleryPageTest.FakeMediaProvider.lastSelection == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void pickedPictureIsReturnedAsTheResult() throws Exception {
        Intent intent = new GalleryActivity.IntentBuilder(RuntimeEnvironment.getApplication()).build();
        GalleryActivity activity = start(intent);
        GalleryFragment fragment = (GalleryFragment) activity.getCurrentFragment();
        GalleryPage page = (GalleryPage) ((GalleryPagerAdapter) fragment.viewPager.getAdapter()).getFragmentAt(0);
        RecyclerView grid = (RecyclerView) page.getView();
        // A RecyclerView creates its child views only when measured and laid out, so an exact
        // 300x300 pass is forced before getChildAt(0).
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);

        grid.getChildAt(0).performClick();
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok));

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/sdcard/DCIM/photo.jpg", shadow.getResultIntent().getStringExtra(GalleryActivity.IMAGE_PATH));
        // The default is true, so the check also fails when IS_VIDEO is missing, not only when it
        // is true.
        assertFalse(shadow.getResultIntent().getBooleanExtra(GalleryActivity.IS_VIDEO, true));
    }
}
