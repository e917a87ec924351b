/*
 * A small floating label that shows a start-to-end time pair in its own window through the
 * WindowManager, rather than inside a layout. make builds it, and the constructor inflates the
 * layout, measures it, adds it to the window and fades it to zero alpha at once. After that, show
 * and hide only animate alpha, and dismiss removes the window. translateToPosition moves the
 * window with x clamped to the screen and shifts the arrow by the clamped amount. updateTiming
 * formats both times with timeFormat in GMT.
 */
package com.drabenex.triviacommon.widget.VideoSlider;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.TriviaCommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeIndicator extends LinearLayout {

    protected String timeFormat = "mm:ss";
    protected View contentView;
    protected ImageView arrowView;
    protected TextView timeText;
    protected String defaultTime = "00:00-00:00";
    /**
     * These default sizes are replaced during construction by the measured size taken in
     * attachToWindow.
     */
    protected Point viewSize = new Point(getResources().getDimensionPixelOffset(R.dimen.tc_size_70dp), getResources().getDimensionPixelOffset(R.dimen.tc_size_27dp));
    protected WindowManager windowManager;
    protected View anchorView;
    protected int textSize = getResources().getDimensionPixelSize(R.dimen.tc_font_8sp);
    private long startTime = 0;
    private long endTime = 0;

    private TimeIndicator(View anchorView) {
        super(anchorView.getContext());
        this.anchorView = anchorView;
        initialize();
    }

    private void attachToWindow() {
        // Measuring with UNSPECIFIED gives the content's natural size, which then becomes the
        // window size.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        viewSize.x = getMeasuredWidth();
        viewSize.y = getMeasuredHeight();

        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // TYPE_TOAST is deprecated from Android O, so TYPE_APPLICATION is used there. The
        // annotation silences the warning for the older branch.
        @SuppressWarnings("deprecation")
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION
                : WindowManager.LayoutParams.TYPE_TOAST;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(type, flags, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes params.x and params.y offsets from the screen's top-left corner,
        // which translateToPosition relies on.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.height = viewSize.y;
        layoutParams.width = viewSize.x;
        setLayoutParams(layoutParams);
        // Inflating with this as the root returns this, so contentView is the indicator itself.
        // That is why updateViewLayout(this, ...) elsewhere targets the window added here.
        windowManager.addView(contentView, layoutParams);

    }

    @NonNull
    public static TimeIndicator make(@NonNull View anchorView) {
        return new TimeIndicator(anchorView);
    }

    private void setVisibility(boolean isVisible) {
        animateAlpha(isVisible, true);
    }

    protected void initialize() {

        // The layout is inflated into this view.
        contentView = inflate(getContext(), R.layout.time_indicator, this);
        timeText = (TextView) findViewById(R.id.tvTimeIndicator);
        arrowView = (ImageView) findViewById(R.id.ivTimeArrow);

        timeText.setText(defaultTime);
        setGravity(Gravity.CENTER);

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        attachToWindow();

        // Zero duration hides it immediately, although it is already attached to the window.
        animateAlpha(false, false);
    }

    public void dismiss() {
        windowManager.removeViewImmediate(contentView);
    }

    public TimeIndicator format(String format) {
        timeFormat = format;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public View getParentView() {
        return anchorView;
    }

    public long getStartTime() {
        return startTime;
    }

    public void hide() {
        setVisibility(false);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setParentView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setViewSize(Point viewSize) {
        this.viewSize = viewSize;
        // Relies on the WindowManager params set in attachToWindow, which are present from
        // construction on.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.height = viewSize.y;
        params.width = viewSize.x;
        windowManager.updateViewLayout(this, params);
    }

    public void show() {
        setVisibility(true);
    }

    public TimeIndicator textSize(int textSize) {
        this.textSize = textSize;
        // TextView.setTextSize(float) reads the number as sp units.
        timeText.setTextSize(textSize);
        return this;
    }

    public void translateArrowToPosition(Point position) {
        Point displaySize = TriviaCommonUtil.getScreenSize(getContext());
        // Worked example: with a screen 1080 wide and a view 140 wide, maxX is 940. At x = 1000,
        // marginLeft is 60 while translateToPosition clamps the window to 940. At x = -20,
        // marginRight is 20 and the window sits at 0. Any x from 0 to 940 gives zero margins.
        int maxX = displaySize.x - viewSize.x;
        int marginLeft = (position.x > maxX) ? position.x - maxX : 0;
        int marginRight = (position.x < 0) ? 0 - position.x : 0;

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        imageParams.setMargins(marginLeft, 0, marginRight, 0);

        arrowView.setLayoutParams(imageParams);
    }

    public void translateToPosition(Point position) {

        Point displaySize = TriviaCommonUtil.getScreenSize(getContext());
        int maxX = displaySize.x - viewSize.x;

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.y = position.y;
        // Keeps the whole window on screen horizontally. y is not clamped.
        params.x = Math.max(0, Math.min(position.x, maxX));

        translateArrowToPosition(position);

        windowManager.updateViewLayout(this, params);
    }

    public void updateTiming(long startTime,
                             long endTime) {

        this.startTime = startTime;
        this.endTime = endTime;

        // Both formatted times are inserted into the vs_time_display_format string resource.
        String timeString = getResources()
                .getString(R.string.vs_time_display_format,
                        formatTime(this.startTime),
                        formatTime(this.endTime));
        timeText.setText(timeString);
    }

    public TimeIndicator withSize(Point size) {

        viewSize = size;
        setViewSize(viewSize);
        return this;
    }

    // Private
    private void animateAlpha(boolean isVisible, boolean animated) {

        // Only alpha changes, so a hidden indicator stays attached to the window until dismiss is
        // called.
        animate()
                .alpha(isVisible ? 1 : 0)
                .setDuration(animated ? 500 : 0)
                .start();
    }

    private String formatTime(long value) {
        // A new formatter is built on each call, so a later format() call affects later updates.
        // GMT makes the value read as a plain duration in milliseconds: 75,000 with mm:ss gives
        // 01:15, and 3,675,000 also gives 01:15 because the hours are dropped.
        SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(new Date(value));
    }
}
