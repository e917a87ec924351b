/*
 * Circular progress indicator drawn on top of an image view. It first draws a full rim, then
 * either a determinate arc starting at the top whose sweep is the progress in degrees, or, while
 * spinning, a fixed-length arc whose start advances each frame. Styled attributes are read at
 * construction. On each size change the base class calls the overridden updateArcBounds to center
 * a square arc and the overridden initPaint to configure the four paints. Spinning keeps itself
 * going because onDraw schedules the next redraw, and calls that set progress leave spinning mode.
 */
package com.drabenex.crackme.chat.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.drabenex.crackme.R;

public class CircularProgressBarButton extends ProgressActionImageButton {
    public boolean isSpinning() {
        return spinning;
    }

    /**
     * Recomputed in updateArcBounds from fullRadius and barWidth.
     */
    private int circleRadius = 80;

    public int getProgress() {
        return progress;
    }

    /**
     * Position in degrees; advanceSpin and incrementProgress wrap it to 0 once it passes 360,
     * while setProgress stores the value as given.
     */
    private int progress = 0;

    public int getBarColor() {
        return barColor;
    }

    private boolean spinning = false;

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    private int barColor = 0xAA000000;

    public int getRimColor() {
        return rimColor;
    }

    public float getBarLength() {
        return barLength;
    }

    public void setBarLength(int barLength) {
        this.barLength = barLength;
    }

    /**
     * Sweep in degrees of the arc drawn while spinning.
     */
    private float barLength = 60;

    public float getContourSize() {
        return contourSize;
    }

    /**
     * Like the other colour and size setters, this also updates the existing paint, so the change
     * shows on the next draw without waiting for initPaint.
     */
    public void setContourSize(float contourSize) {
        this.contourSize = contourSize;
        if (contourPaint != null) {
            contourPaint.setStrokeWidth(this.contourSize);
        }
    }

    private float contourSize = 0f;

    public Paint getContourPaint() {
        return contourPaint;
    }

    public void setContourPaint(Paint contourPaint) {
        this.contourPaint = contourPaint;
    }

    public int getContourColor() {
        return contourColor;
    }

    public void setContourColor(int contourColor) {
        this.contourColor = contourColor;
        if (contourPaint != null) {
            contourPaint.setColor(this.contourColor);
        }
    }

    private int contourColor = 0xAA000000;

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        if (circlePaint != null) {
            circlePaint.setColor(this.circleColor);
        }
    }

    private int circleColor = 0xFFFFFFFF;

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        if (rimPaint != null) {
            rimPaint.setColor(this.rimColor);
        }
    }

    public Paint getBarPaint() {
        return barPaint;
    }

    public Paint getCirclePaint() {
        return circlePaint;
    }

    // Paints for the bar, the inner circle and the contour.
    private Paint barPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint contourPaint = new Paint();

    private float fullRadius = 100;

    public int getSpinSpeed() {
        return spinSpeed;
    }

    public void setSpinSpeed(int spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    /**
     * Degrees added to progress on each spinning frame.
     */
    private int spinSpeed = 2;
    /**
     * Delay before each spinning redraw; readAttributes clamps negative values to 0.
     */
    private int delayMillis = 0;

    // Excess last split between the paddings, so the next centering replaces it instead of adding.
    private int centeringWidth = 0;
    private int centeringHeight = 0;

    public CircularProgressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The superclass constructor has already run this overridden readAttributes, before the
        // field initializers of this class reset their defaults, so this second read is what
        // applies this styleable's values; readAttributes recycles the array.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBarButton);
        readAttributes(attributes);
    }

    private void initBarPaint() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
    }

    private void initCirclePaint() {
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(barWidth);
    }

    private void initContourPaint() {
        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);
    }

    private void initRimPaint() {
        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    /**
     * Called from onDraw only while spinning, so the redraw it schedules keeps the animation
     * running until spinning is cleared. Example with speed 2: 358 goes to 360 and stays, then 362
     * resets to 0.
     */
    private void advanceSpin() {
        progress += spinSpeed;
        if (progress > 360) {
            progress = 0;
        }
        this.postInvalidateDelayed(delayMillis);
    }

    /**
     * Centers a square of side min(layoutWidth, layoutHeight) and insets it by half the bar width
     * so the stroke stays inside the view. Example: 200x120, zero padding, barWidth 20 gives an
     * excess width of 80, left and right padding 40 each, and arcBounds (50, 10, 150, 110).
     */
    @Override
    protected void updateArcBounds() {
        int measuredBarLength = Math.min(layoutWidth, layoutHeight);

        int width = widthRemainder(measuredBarLength);

        int height = heightRemainder(measuredBarLength);

        applyCenteringPadding(width, height);

        int dialWidth = getWidth();
        int dialHeight = getHeight();

        arcBounds = new RectF(
                leftPadding + barWidth / 2f,
                topPadding + barWidth / 2f,
                dialWidth - rightPadding - barWidth / 2f,
                dialHeight - bottomPadding - barWidth / 2f);

        // Continuing the example: (200 - 40 - 20) / 2 gives fullRadius 70, and circleRadius is 70
        // - 20 + 1 = 51.
        this.fullRadius = (dialWidth - rightPadding - barWidth) / 2f;
        this.circleRadius = (int) (this.fullRadius - barWidth) + 1;
    }

    private int heightRemainder(int meansureBarLength) {
        return layoutHeight - meansureBarLength;
    }

    /**
     * The getters return the current padding fields, so the old half-excess is subtracted before
     * the new one is added. An odd excess loses a pixel to integer division: 81 adds 40 on each
     * side.
     */
    private void applyCenteringPadding(int width, int height) {
        topPadding = getPaddingTop() - centeringHeight/2 + height/2;
        bottomPadding = getPaddingBottom() - centeringHeight/2 + height/2;

        leftPadding = getPaddingLeft() - centeringWidth/2 + width/2;
        rightPadding = getPaddingRight() - centeringWidth/2 + width/2;

        // Stored only after the paddings are set, because the subtraction above needs the previous
        // excess.
        centeringWidth = width;
        centeringHeight = height;
    }

    private int widthRemainder(int meansureBarLength) {
        return layoutWidth - meansureBarLength;
    }

    /**
     * Replaces the base version without calling it; initRimPaint repeats the base rim setup.
     */
    @Override
    protected void initPaint() {
        initBarPaint();
        initRimPaint();
        initCirclePaint();
        initContourPaint();
    }

    /**
     * Leaves spinning mode and adds one degree. postInvalidate lets this be called off the UI
     * thread.
     */
    public void incrementProgress() {
        spinning = false;
        progress++;
        if (progress > 360) {
            progress = 0;
        }
        this.postInvalidate();
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    /**
     * These overrides report the internal padding fields rather than the View's own padding, so
     * the centering math and the base onMeasure both see the adjusted values.
     */
    @Override
    public int getPaddingTop() {
        return topPadding;
    }

    @Override
    public int getPaddingBottom() {
        return bottomPadding;
    }

    @Override
    public int getPaddingLeft() {
        return leftPadding;
    }

    @Override
    public int getPaddingRight() {
        return rightPadding;
    }

    @Override
    public void setPaddingTop(int paddingTop) {
        this.topPadding = paddingTop;
    }

    @Override
    public void setPaddingBottom(int paddingBottom) {
        this.bottomPadding = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.leftPadding = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.rightPadding = paddingRight;
    }

    public float getFullRadius() {
        return fullRadius;
    }

    public void setFullRadius(float fullRadius) {
        this.fullRadius = fullRadius;
    }

    /**
     * Canvas angles start at 3 o'clock and run clockwise, so -90 is the top. When not spinning,
     * progress 90 fills the top-right quarter. When spinning, a barLength arc starts at progress -
     * 90.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the rim
        canvas.drawArc(arcBounds, 360, 360, false, rimPaint);
        if (spinning) {
            canvas.drawArc(arcBounds, progress - 90, barLength, false, barPaint);
            advanceSpin();
        } else {
            canvas.drawArc(arcBounds, -90, progress, false, barPaint);
        }
    }

    /**
     * Keeps the spinning flag; unlike the post variants, invalidate must run on the UI thread.
     */
    public void resetCount() {
        progress = 0;
        invalidate();
    }

    /**
     * This int overload also updates the bar paint, which the base float setter does not.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        if (barPaint != null) {
            barPaint.setStrokeWidth(this.barWidth);
        }
    }

    public void setCirclePaint(Paint circlePaint) {
        this.circlePaint = circlePaint;
    }

    public void setBarPaint(Paint barPaint) {
        this.barPaint = barPaint;
    }

    public void setProgress(int i) {
        spinning = false;
        progress = i;
        this.postInvalidate();
    }

    /**
     * Maps percent to degrees with truncation: 50 gives 180, 100 gives 360, 33 gives 118.
     */
    public void setProgressPercentage(int percentage) {
        setProgress((int) (percentage * 3.6));
    }

    /**
     * Only sets the flag; nothing redraws until something invalidates, whereas spin() starts the
     * loop at once.
     */
    public void setSpinning(boolean spinning) {
        this.spinning = spinning;
    }

    public void spin() {
        spinning = true;
        this.postInvalidate();
    }

    /**
     * Resets progress to 0, so the determinate arc has zero sweep afterwards.
     */
    public void stopSpinning() {
        spinning = false;
        progress = 0;
        this.postInvalidate();
    }

    /**
     * Current field values serve as defaults. Dimensions come back in pixels, and spinSpeed is
     * truncated to an int. The array is recycled, so it must not be used afterwards.
     */
    @Override
    protected void readAttributes(TypedArray attrArray) {
        barWidth = attrArray.getDimension(R.styleable.CircularProgressBarButton_crackMeBarWidth, barWidth);
        rimWidth = attrArray.getDimension(R.styleable.CircularProgressBarButton_crackMeRimWidth, rimWidth);
        spinSpeed = (int) attrArray.getDimension(R.styleable.CircularProgressBarButton_crackMeSpinSpeed, spinSpeed);
        delayMillis = attrArray.getInteger(R.styleable.CircularProgressBarButton_crackMeDelayMillis, delayMillis);
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        barColor = attrArray.getColor(R.styleable.CircularProgressBarButton_crackMeBarColor, barColor);
        rimColor = attrArray.getColor(R.styleable.CircularProgressBarButton_crackMeRimColor, rimColor);
        circleColor = attrArray.getColor(R.styleable.CircularProgressBarButton_crackMeCircleColor, circleColor);
        contourColor = attrArray.getColor(R.styleable.CircularProgressBarButton_crackMeContourColor, contourColor);
        contourSize = attrArray.getDimension(R.styleable.CircularProgressBarButton_crackMeContourSize, contourSize);
        attrArray.recycle();
    }
}
