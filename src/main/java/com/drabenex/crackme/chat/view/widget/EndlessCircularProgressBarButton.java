/*
 * Indeterminate spinner that animates on every frame. Each onDraw advances a phase counter,
 * requests another redraw, draws the rim and then draws an arc whose start angle and sweep are
 * both updated as they are read. The phase decides whether the start moves 1 or 5 degrees per
 * frame and whether the sweep grows or shrinks.
 */
package com.drabenex.crackme.chat.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class EndlessCircularProgressBarButton extends CircularProgressBarButton {

    private final int fullCircle = 360;
    private final int phaseOneEnd = 3;
    private final int phaseThreeEnd = 143;
    private final int phaseTwoEnd = 73;
    private final int quarterTurn = 90;
    private final int minSweep = 30;

    private boolean growing = false;
    private boolean fastStart = false;
    private int startAngle = 0;
    private int sweepAngle = minSweep;
    private int phaseTick = 0;

    public EndlessCircularProgressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        advancePhase();
        this.postInvalidate();
        canvas.drawArc(arcBounds, fullCircle, fullCircle, false, rimPaint);
        canvas.drawArc(arcBounds,
                getStartAngle() - quarterTurn,
                getSweepAngle(), false, getBarPaint());
    }

    /**
     * Mutates on every call: the start advances 1 degree, or 5 in the fast phase, modulo 360.
     * onDraw calls it once per frame, so any extra call would add extra rotation.
     */
    private int getStartAngle() {
        startAngle += (fastStart) ? getHighSpeed() : getSpinSpeed();
        startAngle %= fullCircle;
        return startAngle;
    }

    private int getHighSpeed() {
        return getSpinSpeed() * 5;
    }

    /**
     * Growing nets +4 per frame, so 70 frames take 30 to 310. Shrinking nets -4 only while the
     * sweep minus 5 stays at least minSweep, so the sweep stops at 31 to 34.
     */
    private int getSweepAngle() {
        if (growing) {
            sweepAngle += getHighSpeed();
            sweepAngle -= getSpinSpeed();
        } else if (sweepAngle > minSweep && sweepAngle - getHighSpeed() >= minSweep) {
            sweepAngle -= getHighSpeed();
            sweepAngle += getSpinSpeed();
        }
        return sweepAngle;
    }

    /**
     * Ticks 1 to 3 are slow and static, 4 to 73 grow, and 74 to 143 spin fast and shrink. Tick 144
     * resets the counter and keeps the previous flags for that frame.
     */
    private void advancePhase() {
        phaseTick++;
        if (phaseTick <= phaseOneEnd) {
            growing = false;
            fastStart = false;
        } else if (phaseTick <= phaseTwoEnd) {
            growing = true;
        } else if (phaseTick <= phaseThreeEnd) {
            fastStart = true;
            growing = false;
        } else {
            phaseTick = 0;
        }
    }

    /**
     * Fixing the speed at 1 makes the high speed 5 regardless of the spinSpeed attribute.
     */
    @Override
    public int getSpinSpeed() {
        return 1;
    }
}
