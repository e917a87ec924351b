/*
 * Draws an indeterminate spinner. Each onDraw runs the parent's drawing, advances a phase counter,
 * schedules another frame with postInvalidate, then draws the rim and an arc whose start and sweep
 * angles change on every read. advanceProgress runs first because its growing and shrinking flags
 * drive both angle getters.
 */
package com.drabenex.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class EndlessCircularProgressBarButton extends CircularProgressBarButton {

    private final int fullAngle = 360;
    private final int startPhaseEnd = 3;
    private final int cycleLength = 143;
    private final int sweepGrowEnd = 73;
    private final int quarterAngle = 90;
    private final int minSweep = 30;
    private boolean growing = false;
    private boolean shrinking = false;
    private int startAngle = 0;
    private int phase = 0;
    private int sweepAngle = 30;

    public EndlessCircularProgressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        advanceProgress();
        postInvalidate();
        canvas.drawArc(circleBounds, fullAngle, fullAngle, false, rimPaint);
        // draw the bar
        canvas.drawArc(circleBounds, getStartAngle() - quarterAngle, getSweepAngle(), false, getBarPaint());
    }

    @Override
    public int getSpinSpeed() {
        return 1;
    }

    private void advanceProgress() {
        phase++;
        if (phase <= startPhaseEnd) {
            growing = false;
            shrinking = false;
        } else if (phase <= sweepGrowEnd) {
            growing = true;
        } else if (phase <= cycleLength) {
            shrinking = true;
            growing = false;
        } else {
            phase = 0;
        }
    }

    private int getStartAngle() {
        // Shrinking frames rotate five times faster. The modulo keeps the angle between 0 and 359,
        // and onDraw subtracts 90 so that zero points up.
        this.startAngle += shrinking ? getHighSpeed() : getSpinSpeed();
        this.startAngle = this.startAngle % fullAngle;
        return this.startAngle;
    }

    /**
     * With speeds 1 and 5, growing adds 4 degrees per frame over phases 4 to 73, taking the first
     * cycle from 30 to 310. Otherwise the sweep drops by 4 while it is at least 35, so it settles
     * at 34.
     */
    private int getSweepAngle() {
        if (growing) {
            sweepAngle += getHighSpeed();
            sweepAngle -= getSpinSpeed();
        } else if (sweepAngle > minSweep) {
            if (sweepAngle - getHighSpeed() >= minSweep) {
                sweepAngle -= getHighSpeed();
                sweepAngle += getSpinSpeed();
            }
        }
        return sweepAngle;
    }

    /**
     * Five times the normal spin speed.
     */
    private int getHighSpeed() {
        return getSpinSpeed() * 5;
    }
}
