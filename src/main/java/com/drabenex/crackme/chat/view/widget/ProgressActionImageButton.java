/*
 * Image view that keeps itself square and draws a full circular rim inside its bounds. onMeasure
 * forces the content area to the smaller side. onSizeChanged records the size, recomputes the arc
 * rectangle, configures the paints and redraws. Subclasses override readAttributes,
 * updateArcBounds, initPaint and onDraw to add their own drawing. The padding getters report this
 * class's own fields, which start at 0 and change only through the setters and updateArcBounds.
 */
package com.drabenex.crackme.chat.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabenex.crackme.R;

public class ProgressActionImageButton extends AppCompatImageView {

    protected int layoutWidth = 0;
    protected int layoutHeight = 0;

    public int getLayout_height() {
        return layoutHeight;
    }

    public void setLayout_height(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public int getLayout_width() {
        return layoutWidth;
    }

    public void setLayout_width(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Stroke width in pixels; half of it is the inset that keeps the stroke inside arcBounds.
     */
    protected float barWidth = 20;
    protected float rimWidth = 20;

    // Paint used for the rim.
    protected Paint rimPaint = new Paint();

    @Override
    public int getPaddingBottom() {
        return bottomPadding;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.bottomPadding = paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return leftPadding;
    }

    @Override
    public int getPaddingRight() {
        return rightPadding;
    }

    protected int topPadding = 0;

    @Override
    public int getPaddingTop() {
        return topPadding;
    }

    public void setPaddingTop(int paddingTop) {
        this.topPadding = paddingTop;
    }

    protected int bottomPadding = 0;
    protected int leftPadding = 0;
    protected int rightPadding = 0;

    // Offsets last added by updateArcBounds to keep the arc square.
    private int squareOffsetVertical = 0;
    private int squareOffsetHorizontal = 0;

    public float getRimWidth() {
        return rimWidth;
    }

    public void setRimWidth(float rimWidth) {
        this.rimWidth = rimWidth;
    }

    protected int rimColor = 0xFFFFFFFF;

    /**
     * Null until the first onSizeChanged calls updateArcBounds.
     */
    protected RectF arcBounds = null;

    /**
     * readAttributes is overridable and runs here, before any subclass field initializers; it
     * recycles the array.
     */
    public ProgressActionImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressActionImageButton);
        readAttributes(attributes);
    }

    /**
     * Uses the overridden padding getters, not the View's own padding.
     */
    private int getHeightWithoutPadding() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getWidthWithoutPadding() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Example: a 100x160 view with zero padding and barWidth 20 has an excess height of 60, which
     * gives top and bottom padding 30 and arcBounds (10, 40, 90, 120), an 80-pixel square.
     */
    protected void updateArcBounds() {
        int measuredBarLength = Math.min(layoutWidth, layoutHeight);

        int width = layoutWidth - measuredBarLength;

        int height = layoutHeight - measuredBarLength;

        topPadding = getPaddingTop() - squareOffsetVertical + height/2;
        bottomPadding = getPaddingBottom() - squareOffsetVertical + height/2;

        leftPadding = getPaddingLeft() - squareOffsetHorizontal + width/2;
        rightPadding = getPaddingRight() - squareOffsetHorizontal + width/2;

        // Saved so the next call removes these offsets before adding new ones, instead of stacking
        // them.
        squareOffsetVertical = height/2;
        squareOffsetHorizontal = width/2;

        arcBounds = new RectF(
                leftPadding + barWidth / 2f,
                topPadding + barWidth / 2f,
                this.getWidth() - rightPadding - barWidth / 2f,
                this.getHeight() - bottomPadding - barWidth / 2f);
    }

    protected void initPaint() {
        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    /**
     * A start of 360 with a sweep of 360 draws the whole circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the rim
        canvas.drawArc(arcBounds, 360, 360, false, rimPaint);
    }

    /**
     * Height is always set from the possibly reduced width, so content of 300x200 and of 200x300
     * both end up 200x200 before padding is added.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthWithoutPadding = getWidthWithoutPadding();

        int heightwithoutPadding = getHeightWithoutPadding();

        if (widthWithoutPadding > heightwithoutPadding) {
            widthWithoutPadding = heightwithoutPadding;
        }

        setMeasuredDimension(widthWithoutPadding + getPaddingLeft() + getPaddingRight(),
                widthWithoutPadding + getPaddingTop() + getPaddingBottom());
    }

    /**
     * The sizes must be stored first because updateArcBounds reads them. Paints are set up here,
     * so attribute widths and colours take effect once a size is known.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        layoutWidth = width;
        layoutHeight = height;
        updateArcBounds();
        initPaint();
        invalidate();
    }

    /**
     * Widths come back in pixels, and the current values are the defaults.
     */
    protected void readAttributes(TypedArray attrArray) {
        barWidth = attrArray.getDimension(R.styleable.ProgressActionImageButton_crackMeBarW, barWidth);
        rimWidth = attrArray.getDimension(R.styleable.ProgressActionImageButton_crackMeRimW, rimWidth);
        attrArray.recycle();
    }
}
