/*
 * Shows a countdown in counterText, written as days plus hh:mm:ss and driven by an Android
 * CountDownTimer. startCounter cancels any earlier timer, shows the start value at once and then
 * lets the timer refresh the text each second. onFinish shows zero. Detaching from the window
 * cancels the timer, and at most one timer is held at a time.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The time left until the weekly ranking ends, counting down each second.
 */
public class ChannelProfileRankingCounterItemView extends LinearLayout {

    protected TextView counterText;

    /**
     * Null while no count runs. startCounter sets it and stopCounter clears it.
     */
    private CountDownTimer timer;

    public ChannelProfileRankingCounterItemView(Context context) {
        super(context);
    }

    public ChannelProfileRankingCounterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelProfileRankingCounterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Counts down from millisLeft; a running count is replaced.
     */
    public void startCounter(long millisLeft) {
        // Cancels an earlier timer first, so two timers never write to the same text.
        stopCounter();
        showTimeLeft(millisLeft);
        // For zero or less, the text shows that value and no timer starts.
        if (millisLeft > 0) {
            // Ticks every 1000 ms, so the seconds field changes once per tick.
            timer = new CountDownTimer(millisLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showTimeLeft(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Writes zero explicitly, since the last tick may have shown a value above
                    // zero.
                    showTimeLeft(0);
                }
            };
            timer.start();
        }
    }

    private void stopCounter() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showTimeLeft(long millisLeft) {
        // For example, 90061000 ms gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 %
        // 60 = 1 second, shown as "1d 01:01:01".
        long days = TimeUnit.MILLISECONDS.toDays(millisLeft);
        long hours = TimeUnit.MILLISECONDS.toHours(millisLeft) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisLeft) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisLeft) % 60;
        counterText.setText(getContext().getString(R.string.profile_tab_ranking_time_left,
                String.format(Locale.getDefault(), "%dd %02d:%02d:%02d", days, hours, minutes, seconds)));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the timer from writing to counterText after the view has left the
        // window.
        stopCounter();
        super.onDetachedFromWindow();
    }
}
