/*
 * Drives a GalleryPage against a fake media content provider under Robolectric and checks what its
 * grid lists and what a tap reports. FakeMediaProvider answers each query with one image row, plus
 * a video row placed first when the selection asks for videos. It also records the selection in a
 * static field that the tests read. showPage registers the provider, empties the shared media
 * cache, attaches the page and pumps the main looper until the list arrives, then lays the grid
 * out so there are tiles to click. The last test uses the provider's static latch to hold back a
 * pictures query until after a video page's query has answered.
 */
package com.drabenex.triviacommon.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The gallery page lists the device's media from MediaStore (a fake "media" provider here) and
 * reports a tapped tile to the page's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPageTest {

    /** MediaStore stand-in: answers the Files query with one video and one image. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Written on the query's thread and read on the test thread, so it is volatile; showPage
         * resets it to null so each check sees only its own page's query.
         */
        static volatile String lastSelection;
        /** When set, the pictures-only query waits for it. */
        static volatile CountDownLatch picturesGate;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            lastSelection = selection;
            MatrixCursor cursor = new MatrixCursor(projection);
            // A selection that mentions the video media type marks the video page's query; any
            // other selection counts as pictures-only.
            boolean withVideo = selection.contains("=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            // Only the pictures-only query blocks. If the wait times out after 10 seconds, the
            // query then answers as usual, and an interrupt is rethrown unchecked.
            if (!withVideo && picturesGate != null) {
                try {
                    picturesGate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Rows are positional, four values each, so the page's projection must have four
            // columns. The video row goes first, so the video page gets a count of 2 with clip.mp4
            // as tile 0, while the pictures page gets only the image row.
            if (withVideo) {
                cursor.addRow(new Object[]{2, "/sdcard/DCIM/clip.mp4", 200, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO});
            }
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/photo.jpg", 100, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static class RecordingListener implements GalleryAdapter.GalleryAdapterListener {
        final List<String> previews = new ArrayList<>();
        /**
         * Starts at -1 so that asserting 0 proves the image callback really fired, with position
         * 0.
         */
        int imageSelected = -1;

        @Override
        public void onVideoSelectedFromGalleryEvent(int position) {
        }

        @Override
        public void onImageSelectedFromGalleryEvent(int position) {
            imageSelected = position;
        }

        @Override
        public void onCameraItemClick() {
        }

        @Override
        public void loadMediaToCropPreview(String path, boolean isVideo) {
            // Each preview is stored as its path plus its media kind, so a test can compare the
            // whole list as one string such as [/sdcard/DCIM/photo.jpg image].
            previews.add(path + (isVideo ? " video" : " image"));
        }
    }

    private RecyclerView showPage(GalleryPage page, RecordingListener listener) throws InterruptedException {
        FakeMediaProvider.lastSelection = null;
        // The media list is cached process-wide: empty it, so this screen's only list is the one its
        // own query delivers.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(com.drabenex.triviacommon.util.DirectoryCache.class, "cache")).clear();
        // Registers the fake under the "media" authority, which MediaStore URIs use, so the page's
        // query lands in FakeMediaProvider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.setGalleryAdapterListener(listener);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView grid = (RecyclerView) page.getView();
        // The media query runs on its own thread and posts the list back to the main looper: run
        // the main looper until the list has come.
        for (int i = 0; i < 1000 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // An unmeasured RecyclerView has no child views, so the grid is laid out at 600 by 800 px
        // to make getChildAt(0) return the first tile.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        return grid;
    }

    @Test
    public void pictureGridListsImagesAndTapLoadsThePreview() throws Exception {
        RecordingListener listener = new RecordingListener();
        RecyclerView grid = showPage(new GalleryPage(), listener);

        assertEquals(1, grid.getAdapter().getItemCount());
        // No OR in the selection shows that the pictures page did not also ask for videos.
        assertFalse(FakeMediaProvider.lastSelection.contains("OR"));

        grid.getChildAt(0).performClick();
        assertEquals("[/sdcard/DCIM/photo.jpg image]", listener.previews.toString());
        assertEquals(0, listener.imageSelected);
        assertTrue(grid.getChildAt(0).isSelected());
    }

    @Test
    public void videoPageListsVideosAsVideoTiles() throws Exception {
        RecordingListener listener = new RecordingListener();
        GalleryPage page = new GalleryPage();
        // Set before the page is shown, so its first query already asks for videos.
        page.setShowVideo(true);
        RecyclerView grid = showPage(page, listener);

        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals("[/sdcard/DCIM/clip.mp4 video]", listener.previews.toString());
    }

    @Test
    public void aPictureListLoadedLastIsNotKeptAsTheVideoPagesList() throws Exception {
        // A picture page asks first, a video page next; the pictures' query answers last.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(com.drabenex.triviacommon.util.DirectoryCache.class, "cache")).clear();
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        // With a count of one, the pictures page's query stays in await until countDown below, so
        // its answer comes after the video page's list.
        FakeMediaProvider.picturesGate = new CountDownLatch(1);
        GalleryPage pictures = new GalleryPage();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, pictures).commitNow();
        GalleryPage videos = new GalleryPage();
        videos.setShowVideo(true);
        // showPage clears the cache and registers the provider again, then waits only for the
        // video grid while the pictures query is still blocked.
        RecyclerView grid = showPage(videos, new RecordingListener());
        FakeMediaProvider.picturesGate.countDown();
        RecyclerView picturesGrid = (RecyclerView) pictures.getView();
        // Waits until the pictures list has been delivered, so that it is the most recently loaded
        // list.
        for (int i = 0; i < 1000 && picturesGrid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // A count of 1 after this reload would mean the video page had been given the pictures
        // list; the loop waits up to about 2 seconds for count 2.
        videos.refreshData();
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
