/*
 * Video range picker: a strip of square frame thumbnails taken from a local video file, with a
 * selector window whose width is the share of the strip that maxVideoLength covers. Construction
 * inflates the layout, reads the styled attributes, sizes the thumbnails from the screen width and
 * loads them, and setVideoSrc reloads them for a new file. Touches anywhere on the view move the
 * selector so it is centered under the finger, update a floating time bubble and report start and
 * end times in milliseconds through the VideoCallback. A missing source file is reported as
 * VideoError.SOURCE.
 */
package com.drabenex.triviacommon.widget.VideoSlider;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.TriviaCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is a custom video time selector.
 */
public class VideoSlider extends RelativeLayout {

    /**
     * Screen size from TriviaCommonUtil, used instead of this view's own width to size the
     * thumbnails and the selector.
     */
    protected Point screenSize;

    /**
     * Stays 0 by 0 until initViews computes it; onMeasure and onAttachedToWindow fall back while
     * it is still zero.
     */
    protected Point thumbSize = new Point(0, 0);

    protected String videoSource;

    protected LinearLayout thumbContainer;

    protected FillOutView timeSelectorContainer;

    protected FrameLayout timeSelectorLayout;

    protected ImageView rightThumb;

    protected ImageView leftThumb;

    /**
     * -1 means the count is derived from the screen width in initViews.
     */
    protected int numberOfThumbnails = -1;

    protected int thumbDrawableId = R.drawable.video_bar;

    protected int maxVideoLength; // millis

    /**
     * Duration used for the range math: the file's duration, raised to at least maxVideoLength.
     */
    protected long videoLength = 0;

    /**
     * Starts as an empty callback, so errors raised while the constructor loads thumbnails reach
     * no listener.
     */
    protected VideoCallback videoCallback = getDummyCallbacks();

    protected TimeIndicator timeBubble;

    public enum VideoError {
        THUMBNAIL_GENERATION {
            @Override
            public String toString() {
                return "Error when loading video from source";
            }
        },
        SOURCE {
            @Override
            public String toString() {
                return "Error on thumbnail generation process";
            }
        },
        LENGTH {
            @Override
            public String toString() {
                return "Min video lenght allowed is 16000";
            }
        }
    }

    public interface VideoCallback {
        void onRangeSelected(long start, long end);

        void onError(VideoError cause);
    }

    public VideoSlider(Context context) {
        super(context);
        applyAttributes(null);
    }

    public VideoSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public VideoSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only when the computed thumb width is 0 does the view fall back to a fixed height of 50.
        if (thumbSize.x == 0) {
            setLayoutHeight(50);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != timeBubble) {
            timeBubble.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Height is forced to the thumbnail height once it is known, so the strip is exactly one
        // thumbnail tall whatever the parent offers.
        height = thumbSize.y != 0 ? thumbSize.y : height;
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch, so child views never receive events and all of them go to
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // There is no break after this case, so a down event goes on into the move case below.
            case MotionEvent.ACTION_DOWN:
                timeBubble.show();
                x = (int) ev.getX();
                positionTimeSelector(x);
                // The selector's left margin, set by positionTimeSelector, is the x from which the
                // start time is derived.
                notifyRange(((RelativeLayout.LayoutParams) timeSelectorLayout.getLayoutParams()).leftMargin, videoLength);
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getX();
                positionTimeSelector(x);
                notifyRange(((RelativeLayout.LayoutParams) timeSelectorLayout.getLayoutParams()).leftMargin, videoLength);
                break;
            // Lifting or cancelling only hides the bubble; the last reported range stands.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                timeBubble.hide();
                break;
            default:
                return false;
        }
        return true;
    }

    protected void applyAttributes(AttributeSet attrs) {
        // The layout is inflated before findViews and initViews run, so they find the new
        // children.
        inflate(getContext(), R.layout.video_slider, this);
        if (null != attrs) {
            final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.VideoSlider,
                    0, 0);
            // Without attrs these keep their field values: count -1, thumbDrawableId the default
            // bar, and maxVideoLength 0.
            numberOfThumbnails = styledAttributes.getInt(R.styleable.VideoSlider_numberOfThumbnails, -1);
            thumbDrawableId = styledAttributes.getResourceId(R.styleable.VideoSlider_slideThumb, R.drawable.video_bar);
            // With attrs present but no videoTimeMillis given, the maximum is 16000 ms.
            maxVideoLength = styledAttributes.getInt(R.styleable.VideoSlider_videoTimeMillis, 16000);
            videoSource = styledAttributes.getString(R.styleable.VideoSlider_videoSrc);
        }
        findViews();
        initViews();
        // Thumbnails load inside the constructor, before any callback can be set.
        refreshThumbnails();
    }

    protected void findViews() {
        thumbContainer = (LinearLayout) findViewById(R.id.llThumbContainer);
        timeSelectorLayout = (FrameLayout) findViewById(R.id.flTimeSelector);
        timeSelectorContainer = (FillOutView) findViewById(R.id.fovTimeSelectorContainer);
        rightThumb = (ImageView) findViewById(R.id.ivSlideThumbRight);
        leftThumb = (ImageView) findViewById(R.id.ivSlideThumbLeft);
    }

    protected void initViews() {
        timeBubble = TimeIndicator.make(timeSelectorLayout).format("HH:MM:SS");
        final Drawable thumbDrawable = ResourcesCompat.getDrawable(getResources(), thumbDrawableId, null);
        leftThumb.setImageDrawable(thumbDrawable);
        rightThumb.setImageDrawable(thumbDrawable);
        timeSelectorContainer.setTraceView(timeSelectorLayout);
        screenSize = TriviaCommonUtil.getScreenSize(getContext());
        // Only when no count came from an attribute is it derived from the screen width, for
        // example 6 on a 1080 px wide screen.
        if (numberOfThumbnails == -1) {
            numberOfThumbnails = computeThumbCount(screenSize.x);
        }
        // Thumbnails are square, the screen width divided by the count; for example, 1080 / 6
        // gives 180 by 180.
        thumbSize = computeThumbSize(numberOfThumbnails, screenSize);
        // Takes effect only if layout params are already set; otherwise onMeasure applies
        // thumbSize.y.
        setLayoutHeight(thumbSize.y);
        setFilterTouchesWhenObscured(true);
    }

    private void refreshThumbnails() {
        clearThumbnails();
        if (isSourceValid()) {
            // A failed duration read gives 0, so the length falls back to maxVideoLength; a 64000
            // ms file with a 16000 ms maximum keeps 64000.
            videoLength = Math.max(getMetadataDuration(videoSource), maxVideoLength);
            final List<Integer> thumbTimes = computeThumbTimes(numberOfThumbnails, videoLength);
            // For example, a 64000 ms length with a 16000 ms maximum gives a 1080 / 4 = 270 px
            // selector on a 1080 px screen.
            final int selectorWidth = computeSelectorWidth(screenSize.x, videoLength);
            setSelectorWidth(selectorWidth);
            generateThumbnails(thumbTimes);
        }
    }

    private void clearThumbnails() {
        thumbContainer.removeAllViews();
        // Glide's memory cache is cleared along with the old thumbnail views before new frames are
        // requested.
        Glide.get(getContext()).clearMemory();
        setSelectorWidth(0);
    }

    private void positionTimeSelector(float x) {
        final int[] twoInt = new int[2];
        // The window position is read before the selector moves; its y is used to place the
        // bubble.
        timeSelectorLayout.getLocationInWindow(twoInt);
        final int width = timeSelectorLayout.getWidth();
        // This offset centers the selector under the finger, then it is clamped to 0 through
        // getWidth() minus the selector width; with a 270 px selector in a 1080 px view, a touch
        // at 100 gives -35, clamped to 0, and a touch at 1000 gives 865, clamped to 810.
        final int touchOffset = (int) (x - width / 2);
        // user touch at least half time selector width from the left or right borders
        final int timeSelectorX = Math.max(0, Math.min(touchOffset, getWidth() - width));

        //place time selector where the finger is
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) timeSelectorLayout.getLayoutParams();
        params.setMargins(timeSelectorX, 0, 0, 0);
        timeSelectorLayout.setLayoutParams(params);
        //the time bubble position
        final int timeBubbleX = getLeft() + timeSelectorX + timeSelectorLayout.getWidth() / 2
                - Math.round(timeBubble.getWidth() / 2);
        // The bubble sits directly above the selector's window top and is centered horizontally
        // over it by the x computed just above.
        final int timeBubbleY = twoInt[1] - timeBubble.getHeight();
        timeBubble.translateToPosition(new Point(timeBubbleX, timeBubbleY));
    }

    private void setLayoutHeight(int height) {
        // The cast expects RelativeLayout params; when no params are set yet, nothing changes.
        final RelativeLayout.LayoutParams lpThumbContainer = (RelativeLayout.LayoutParams) getLayoutParams();
        if (null != lpThumbContainer) {
            lpThumbContainer.height = height;
            setLayoutParams(lpThumbContainer);
            requestLayout();
        }
    }

    private void notifyRange(float x, long videoLength) {
        // The 100 and 0.01 cancel, so the start is the selector's share of the view width times
        // videoLength; a margin of 270 in a 1080 px view with 64000 ms gives 16000.
        final int offset = (int) (100.0F * x / getWidth() * 0.01 * videoLength);
        final long start = offset;
        // The window always spans maxVideoLength, so that example reports 16000 to 32000 ms.
        final long end = maxVideoLength + offset;
        timeBubble.updateTiming(start, end);
        videoCallback.onRangeSelected(start, end);
    }

    private void setSelectorWidth(int difference) {
        final RelativeLayout.LayoutParams lpFlTimeSelector = (RelativeLayout.LayoutParams) timeSelectorLayout.getLayoutParams();
        lpFlTimeSelector.width = difference;
        // The right margin takes the rest of this view's current width, which is 0 before the
        // first layout.
        lpFlTimeSelector.setMargins(0, 0, getWidth() - difference, 0);
        timeSelectorLayout.setLayoutParams(lpFlTimeSelector);
    }

    private void generateThumbnails(final List<Integer> thumbTimes) {
        for (final Integer thumbTime : thumbTimes) {
            // Long arithmetic, so the product does not wrap; the check keeps only non-negative
            // times.
            final long timeInMillis = thumbTime * 1000L;
            if (timeInMillis >= 0) {
                final ImageView thumb = new ImageView(getContext());
                // Each thumb is added to the strip at once at the computed size, and its bitmap
                // arrives later through ImageViewBitmapTarget.
                thumb.setLayoutParams(new LinearLayout.LayoutParams(thumbSize.x, thumbSize.y));
                thumbContainer.addView(thumb);
                // The frame time is given in microseconds (thumbTime is in ms).
                Glide.with(getContext())
                        .asBitmap().load(videoSource)
                        .apply(RequestOptions.frameOf(timeInMillis).centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis() + Math.random())))
                                .override(thumbSize.x, thumbSize.y))
                        .into(new ImageViewBitmapTarget(this, thumb));
            }
        }
    }

    private boolean isSourceValid() {
        boolean valid = false;
        // Only a path that exists as a File passes; anything else, null included, raises
        // VideoError.SOURCE through the current callback.
        if (null != videoSource && fileExists(videoSource)) {
            valid = true;
        } else {
            videoCallback.onError(VideoError.SOURCE);
        }
        return valid;
    }

    private long getMetadataDuration(String videoFullPath) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            retriever.setDataSource(getContext(), Uri.parse(videoFullPath));
            final String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds; a null or unparsable string throws here
            // and leaves 0.
            duration = Long.parseLong(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Released in finally, so the retriever is freed after both success and failure.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return duration;
    }

    private List<Integer> computeThumbTimes(int numberOfThumbnails, long videoLength) {
        // Times are even steps of videoLength / count, starting one step in rather than at zero;
        // for example, 64000 / 6 gives 10666, 21332, up to 63996 ms.
        final Integer interval = (int) (videoLength / numberOfThumbnails);
        Integer thumbTime = 0;
        final List<Integer> thumbTimes = new ArrayList<>();
        for (int i = 1; i <= numberOfThumbnails; i++) {
            thumbTime += interval;
            thumbTimes.add(thumbTime);
        }
        return thumbTimes;
    }

    private int computeThumbCount(int screenWidth) {
        //a thumnail should be at leas a 15% of the scrren
        final double limit = screenWidth * 0.15;
        // Counts down from 10 and returns the first count whose thumb width is at least 15% of the
        // screen; at 1080 px the limit is 162, 1080 / 7 = 154 fails and 1080 / 6 = 180 passes,
        // giving 6.
        int thumbsCount = 10;
        while (thumbsCount > 0) {
            if (screenWidth / thumbsCount >= limit) {
                return thumbsCount;
            }
            thumbsCount--;
        }
        return 6;
    }

    private int computeSelectorWidth(int screenWidth, long videoLengthMillis) {
        // The result equals screenWidth * maxVideoLength / videoLengthMillis, the share of the
        // strip that one allowed window covers.
        final float lengthRatio = videoLengthMillis * 1f / maxVideoLength;
        return Math.round(screenWidth / lengthRatio);
    }

    private Point computeThumbSize(int numberOfThumbnails, Point screenSize) {
        final int thumbWidth = screenSize.x / numberOfThumbnails;
        return new Point(thumbWidth, thumbWidth);
    }

    private boolean fileExists(final String source) {
        return new File(source).exists();
    }

    private VideoCallback getDummyCallbacks() {
        return new VideoCallback() {
            @Override
            public void onRangeSelected(long start, long end) {
            }

            @Override
            public void onError(final VideoError cause) {
            }
        };
    }
    //PUBLIC API
    public String getVideoSrc() {
        return videoSource;
    }

    public void setVideoSrc(String videoSource) {
        // A new source clears and rebuilds the thumbnails at once, and reports SOURCE when the
        // file does not exist.
        this.videoSource = videoSource;
        refreshThumbnails();
    }

    public int getMediaDuration(String videoFullPath) {
        MediaPlayer mp;
        int duration = 0;
        // This read uses a MediaPlayer rather than the retriever used for thumbnails; it gives 0
        // for a null or empty path or when the player cannot be created, and releases the player
        // after reading.
        if (videoFullPath != null && !videoFullPath.equals("")) {
            Uri uri = Uri.parse(videoFullPath);
            mp = MediaPlayer.create(getContext(), uri);
            if (mp != null) {
                duration = mp.getDuration();
                mp.release();
            }
        }
        return duration;
    }

    public void stopSeeking() {
        // Hides the bubble without moving the selector or reporting a range.
        if (timeBubble != null) {
            timeBubble.hide();
        }
    }

    public int getMaxVideoLength() {
        return maxVideoLength;
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        // Errors from the loading done during construction have already gone to the empty default
        // callback.
        this.videoCallback = videoCallback;
    }

}
