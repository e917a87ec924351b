/*
 * Chronometer that keeps its count across stop and start. On stop it stores base minus now, which
 * is the negative of the elapsed time, and on start it adds that back to now.
 */
package com.drabenex.chat.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class PausableChronometer extends Chronometer {

    private long pausedOffset = 0;

    public PausableChronometer(Context context) {
        super(context);
    }

    public PausableChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PausableChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void start() {
        this.setBase(SystemClock.elapsedRealtime() + pausedOffset);
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        // E.g. stopping after 5000 ms elapsed stores -5000; getCurrentTime returns this value and
        // setCurrentTime expects the same sign.
        pausedOffset = this.getBase() - SystemClock.elapsedRealtime();
    }

    public void reset() {
        this.stop();
        this.setBase(SystemClock.elapsedRealtime());
        pausedOffset = 0;
    }

    public long getCurrentTime() {
        return pausedOffset;
    }

    public void setCurrentTime(long currentTime) {
        this.pausedOffset = currentTime;
        this.setBase(SystemClock.elapsedRealtime() + pausedOffset);
    }
}
