package com.drabenex.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.drabenex.R;

/**
 * Determinate mode draws an arc of progress degrees clockwise from 12 o'clock. Spinning mode draws
 * an arc of barLength degrees that moves round the ring and schedules its own redraws.
 */
public class CircularProgressBarButton extends BaseImageButton {

    /**
     * The current progress, in degrees
     */
    int progress = 0;
    /**
     * Whether the bar spins endlessly
     */
    boolean spinning = false;
    /**
     * The distance between the most outer point of the circle and the center
     */
    private float fullRadius = 100f;
    private int circleRadius = 80;
    /**
     * The length of the bar in degrees
     */
    private float barLength = 60;
    private float contourSize = 0;
    /**
     * The color of the bar
     */
    private int barColor = 0xAA000000;
    private int contourColor = 0xAA000000;
    private int circleColor = 0xFFFFFFFF;
    /**
     * The internal paint for the bar.
     */
    private Paint barPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint contourPaint = new Paint();
    /**
     * The spinning speed of the bar's movement
     */
    private int spinSpeed = 2;
    /**
     * The delay in milliseconds between each movement
     */
    private int delayMillis = 0;


    public CircularProgressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBarButton));
    }

    /**
     * Update all attributes for the draw objects.
     */
    @Override
    protected void updatePaint() {
        // BAR
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        // RIM
        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        // CIRCLE
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(barWidth);

        // CONTOUR
        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);
    }

    @Override
    protected void computeBounds() {
        // The paddings and circleBounds, from the view's own padding
        super.computeBounds();

        int width = getWidth();

        // E.g. width 200, paddingRight 0 and barWidth 20 give fullRadius (200-0-20)/2 = 90 and
        // circleRadius (int)(90-20)+1 = 71.
        this.fullRadius = (width - paddingRight - barWidth) / 2f;
        this.circleRadius = (int) (fullRadius - (barWidth)) + 1;
    }

    protected void readAttributes(TypedArray attrArray) {

        barWidth = attrArray.getDimension(R.styleable.CircularProgressBarButton_barWidth, barWidth);
        rimWidth = attrArray.getDimension(R.styleable.CircularProgressBarButton_rimWidth, rimWidth);
        // spinSpeed goes through getDimension, so a dp value is converted to pixels before
        // truncation to int.
        spinSpeed = (int) attrArray.getDimension(R.styleable.CircularProgressBarButton_spinSpeed, spinSpeed);
        delayMillis = attrArray.getInteger(R.styleable.CircularProgressBarButton_delayMillis, delayMillis);

        // A negative delay is clamped to 0, so the spin redraws with no extra wait.
        if (delayMillis < 0) {
            delayMillis = 0;
        }

        barColor = attrArray.getColor(R.styleable.CircularProgressBarButton_barColor, barColor);
        rimColor = attrArray.getColor(R.styleable.CircularProgressBarButton_rimColor, rimColor);
        circleColor = attrArray.getColor(R.styleable.CircularProgressBarButton_circleColor, circleColor);
        contourColor = attrArray.getColor(R.styleable.CircularProgressBarButton_contourColor, contourColor);
        contourSize = attrArray.getDimension(R.styleable.CircularProgressBarButton_contourSize, contourSize);

        // The TypedArray is recycled here and must not be used afterwards.
        attrArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // draw the rim
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);

        // draw the bar
        if (spinning) {
            // The start moves with progress; -90 puts angle 0 at 12 o'clock.
            canvas.drawArc(circleBounds, progress - 90, barLength, false, barPaint);
        } else {
            // A sweep of 360 closes the ring.
            canvas.drawArc(circleBounds, -90, progress, false, barPaint);
        }

        // Only spinning mode advances and schedules another draw, so the animation stops once
        // spinning is turned off.
        if (spinning) {
            advanceProgress();
        }
    }

    /**
     * Increment the progress.
     */
    private void advanceProgress() {

        // Wraps once past 360: with spinSpeed 2 the sequence runs ..., 358, 360, then 362 becomes
        // 0.
        progress += spinSpeed;
        if (progress > 360) {
            progress = 0;
        }

        // Redraw again after the configured delay
        postInvalidateDelayed(delayMillis);
    }

    /**
     * Does not invalidate, so spinning starts at the next draw of the view.
     */
    public void setSpinning(boolean willSpin) {
        this.spinning = willSpin;
    }

    // ************ Getters and Setters ************//

    /**
     * @return the circleRadius
     */
    public int getCircleRadius() {
        return circleRadius;
    }

    /**
     * @param circleRadius the circleRadius to set
     */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    /**
     * @return the barLength
     */
    public float getBarLength() {
        return barLength;
    }

    /**
     * @param barLength the barLength to set
     */
    public void setBarLength(int barLength) {
        this.barLength = barLength;
    }

    /**
     * @param barWidth the barWidth to set
     */
    public void setBarWidth(int barWidth) {
        // Updates the bar stroke immediately. circleBounds and the radii keep the old width until
        // the next size change.
        this.barWidth = barWidth;
        if(barPaint!=null){
            barPaint.setStrokeWidth(this.barWidth);
        }
    }

    /**
     * @return the paddingTop
     */
    public int getPaddingTop() {
        // Same override as in BaseImageButton: this returns the value stored by computeBounds.
        return paddingTop;
    }

    /**
     * @param paddingTop the paddingTop to set
     */
    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * @return the paddingBottom
     */
    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * @param paddingBottom the paddingBottom to set
     */
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * @return the paddingLeft
     */
    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * @param paddingLeft the paddingLeft to set
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * @return the paddingRight
     */
    public int getPaddingRight() {
        return paddingRight;
    }

    /**
     * @param paddingRight the paddingRight to set
     */
    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    /**
     * @return the barColor
     */
    public int getBarColor() {
        return barColor;
    }

    /**
     * @param barColor the barColor to set
     */
    public void setBarColor(int barColor) {
        // Reaches barPaint only at the next updatePaint, i.e. the next size change.
        this.barColor = barColor;
    }

    /**
     * @return the circleColor
     */
    public int getCircleColor() {
        return circleColor;
    }

    /**
     * @param circleColor the circleColor to set
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        if (circlePaint != null) {
            this.circlePaint.setColor(this.circleColor);
        }
    }

    /**
     * @return the fullRadius
     */
    public float getFullRadius() {
        return fullRadius;
    }

    /**
     * @param fullRadius the fullRadius to set
     */
    public void setFullRadius(float fullRadius) {
        this.fullRadius = fullRadius;
    }

    /**
     * @return the barPaint
     */
    public Paint getBarPaint() {
        return barPaint;
    }

    /**
     * @param barPaint the barPaint to set
     */
    public void setBarPaint(Paint barPaint) {
        // The replacement paint is used by onDraw and restyled by updatePaint on the next size
        // change.
        this.barPaint = barPaint;
    }

    /**
     * @return the circlePaint
     */
    public Paint getCirclePaint() {
        return circlePaint;
    }

    /**
     * @param circlePaint the circlePaint to set
     */
    public void setCirclePaint(Paint circlePaint) {
        this.circlePaint = circlePaint;
    }

    /**
     * @return the contourPaint
     */
    public Paint getContourPaint() {
        return contourPaint;
    }

    /**
     * @param contourPaint the contourPaint to set
     */
    public void setContourPaint(Paint contourPaint) {
        this.contourPaint = contourPaint;
    }

    /**
     * @return the progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * @param progress the progress to set
     */
    public void setProgress(int progress) {
        // Disable spinning mode
        spinning = false;

        // Switches to determinate mode. postInvalidate allows calls off the UI thread.
        this.progress = progress;
        postInvalidate();
    }

    /**
     * @return the rimColor
     */
    public int getRimColor() {
        return rimColor;
    }

    /**
     * @param rimColor the rimColor to set
     */
    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        if (rimPaint != null) {
            this.rimPaint.setColor(this.rimColor);
        }
    }

    /**
     * @return the spinSpeed
     */
    public int getSpinSpeed() {
        return spinSpeed;
    }

    /**
     * @param spinSpeed the spinSpeed to set
     */
    public void setSpinSpeed(int spinSpeed) {
        // Degrees added to progress per spinning frame.
        this.spinSpeed = spinSpeed;
    }

    /**
     * @return the delayMillis
     */
    public int getDelayMillis() {
        return delayMillis;
    }

    /**
     * @param delayMillis the delayMillis to set
     */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }


    /**
     * @return the contourColor
     */
    public int getContourColor() {
        return contourColor;
    }

    /**
     * @param contourColor the contourColor to set
     */
    public void setContourColor(int contourColor) {
        this.contourColor = contourColor;
        if (contourPaint != null) {
            this.contourPaint.setColor(this.contourColor);
        }
    }

    /**
     * @return the contourSize
     */
    public float getContourSize() {
        return contourSize;
    }

    /**
     * @param contourSize the contourSize to set
     */
    public void setContourSize(float contourSize) {
        this.contourSize = contourSize;
        if (contourPaint != null) {
            this.contourPaint.setStrokeWidth(this.contourSize);
        }
    }
}
