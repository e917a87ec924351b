/*
 * Inflates VideoSlider from its gallery layout inside a fresh activity and checks the callbacks it
 * fires. These are an error for a missing file, and the start and end, in milliseconds, of the
 * window a touch selects. inflateSlider wires a callback that stores the last error and range in
 * the test's fields. Before any touch the slider is measured and laid out at 320 by 53 px, and the
 * video's length comes from Robolectric's metadata shadow.
 */
package com.drabenex.triviacommon.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.widget.VideoSlider.VideoSlider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/**
 * The crop slider of the gallery's video preview, inflated from the layout GalleryFragment uses.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSliderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private VideoSlider.VideoError error;
    /**
     * The value -1 marks that onRangeSelected has not been called.
     */
    private long rangeStart = -1;
    private long rangeEnd = -1;

    private VideoSlider inflateSlider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Inflated with attachToRoot false and then added, so it takes layout parameters from the
        // FrameLayout and sits in the view tree.
        VideoSlider slider = (VideoSlider) LayoutInflater.from(activity)
                .inflate(R.layout.gallery_video_slider, container, false);
        container.addView(slider);
        slider.setVideoCallback(new VideoSlider.VideoCallback() {
            @Override
            public void onRangeSelected(long start, long end) {
                rangeStart = start;
                rangeEnd = end;
            }

            @Override
            public void onError(VideoSlider.VideoError cause) {
                error = cause;
            }
        });
        return slider;
    }

    @Test
    public void missingVideoIsReportedAndLeavesNoThumbnails() {
        VideoSlider slider = inflateSlider();
        // The path names a file that is never created; the error arrives during setVideoSrc
        // itself, and no thumbnails are added.
        slider.setVideoSrc(new File(folder.getRoot(), "gone.mp4").getPath());
        assertEquals(VideoSlider.VideoError.SOURCE, error);
        assertEquals(0, ((LinearLayout) slider.findViewById(R.id.llThumbContainer)).getChildCount());
    }

    @Test
    public void touchSelectsAWindowOfTheMaximumLength() throws Exception {
        VideoSlider slider = inflateSlider();
        // newFile creates an empty file, so the source exists and no error is reported.
        slider.setVideoSrc(folder.newFile("clip.mp4").getPath());
        assertNull(error);
        LinearLayout thumbs = slider.findViewById(R.id.llThumbContainer);
        // One thumbnail per sixth of the 320 px wide test screen.
        assertEquals(6, thumbs.getChildCount());
        assertEquals(16000, slider.getMaxVideoLength());

        slider.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(53, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 320, 53);
        long now = SystemClock.uptimeMillis();
        // A touch at x 10 sits at the left edge, so the window starts at 0 and spans the full
        // 16000 ms maximum.
        slider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(0, rangeStart);
        assertEquals(16000, rangeEnd);
    }

    @Test
    public void touchOnALongVideoSelectsTheWindowUnderTheFinger() throws Exception {
        String path = folder.newFile("long.mp4").getPath();
        // The 64 s duration is registered for this path before setVideoSrc reads it.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "64000");
        VideoSlider slider = inflateSlider();
        slider.setVideoSrc(path);

        slider.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(53, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 320, 53);
        long now = SystemClock.uptimeMillis();
        // The 16 s window of a 64 s video is 80 px wide: a touch at 200 centres it there, left edge at 160 px.
        slider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // A left edge at 160 of 320 px is half of 64000 ms, so the window starts at 32000 and ends
        // 16000 later, at 48000.
        assertEquals(32000, rangeStart);
        assertEquals(48000, rangeEnd);
    }
}
