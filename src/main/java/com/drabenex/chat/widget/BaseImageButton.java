package com.drabenex.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drabenex.R;

/**
 * An ImageView that draws a full-circle rim inside a square centred in the view. Bounds and paints
 * are rebuilt on every size change.
 */
public class BaseImageButton extends ImageView {
    /**
     * The size of the progress layout.
     */
    protected int viewWidth = 0, viewHeight = 0;
    /**
     * The paint for the rim.
     */
    protected Paint rimPaint;
    /**
     * The paddings of the view.
     */
    protected int paddingTop = 0, paddingBottom = 0, paddingLeft = 0,
            paddingRight = 0;
    /**
     * The stroke widths of the bar and the rim.
     */
    protected float barWidth = 20f, rimWidth = 20f;
    /**
     * The color of the ring.
     */
    protected int rimColor = 0xFFFFFFFF;
    /**
     * Null until the first onSizeChanged, and onDraw needs it set.
     */
    protected RectF circleBounds = null;

    public BaseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        rimPaint = new Paint();

        // readAttributes recycles the TypedArray, so it must not be read after this call.
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.BaseImageButton));
    }

    protected void readAttributes(TypedArray attrArray) {

        barWidth = attrArray.getDimension(R.styleable.BaseImageButton_barW,
                barWidth);
        rimWidth = attrArray.getDimension(R.styleable.BaseImageButton_rimW,
                rimWidth);

        attrArray.recycle();
    }

    /**
     * Forces a square whose side is the smaller content side plus padding. E.g. measured 200x120
     * with zero padding becomes 120x120.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSize = width >= height ? height : width;

        setMeasuredDimension(getPaddingLeft() + widthSize + getPaddingRight(),
                getPaddingTop() + widthSize + getPaddingBottom());
    }

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // A start of 360 with a sweep of 360 draws the whole ring.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
    }

    /**
     * Stores the new size and recomputes the bounds and the paints.
     *
     * @param w    Current width.
     * @param h    Current height.
     * @param oldw Old width.
     * @param oldh Old height.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Share the dimensions
        viewWidth = w;
        viewHeight = h;

        computeBounds();
        // Update the internal paint objects
        updatePaint();
        // Redraw with the new size
        invalidate();
    }

    /**
     * Centres the largest square by adding half the surplus of the longer side to each padding on
     * that side. E.g. 200x120 adds 40 left and right, and an odd surplus loses one pixel to
     * integer division.
     */
    protected void computeBounds() {

        // Side of the largest square that fits the view
        int min = Math.min(viewWidth, viewHeight);

        // Determine how much to move from the original paddings
        int diffWidth = viewWidth - min;
        int diffHeight = viewHeight - min;

        paddingTop = super.getPaddingTop() + (diffHeight / 2);
        paddingBottom = super.getPaddingBottom() + (diffHeight / 2);
        paddingLeft = super.getPaddingLeft() + (diffWidth / 2);
        paddingRight = super.getPaddingRight() + (diffWidth / 2);

        int width = getWidth();
        int height = getHeight();

        // Inset by half the bar width so the stroke stays inside the view.
        circleBounds = new RectF(paddingLeft + (barWidth / 2), paddingTop + (barWidth / 2),
                width - paddingRight - (barWidth / 2), height - paddingBottom
                - (barWidth / 2));
    }

    /**
     * Update all attributes for the draw objects.
     */
    protected void updatePaint() {

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    // ************************************************************************************
    // Getters and Setters
    // ************************************************************************************

    /**
     * @return the viewWidth
     */
    public int getLayout_width() {
        return viewWidth;
    }

    /**
     * @param viewWidth the viewWidth to set
     */
    public void setLayout_width(int viewWidth) {
        // Does not recompute bounds or redraw. The next onSizeChanged replaces this value.
        this.viewWidth = viewWidth;
    }

    /**
     * @return the viewHeight
     */
    public int getLayout_height() {
        return viewHeight;
    }

    /**
     * @param viewHeight the viewHeight to set
     */
    public void setLayout_height(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * @return the rimPaint
     */
    public Paint getRimPaint() {
        return rimPaint;
    }

    /**
     * @param rimPaint the rimPaint to set
     */
    public void setRimPaint(Paint rimPaint) {
        // The new paint is restyled by updatePaint on the next size change.
        this.rimPaint = rimPaint;
    }

    /**
     * @return the paddingTop
     */
    public int getPaddingTop() {
        // Overrides View.getPaddingTop. The field starts at 0 and is set by computeBounds, so it
        // is not the padding assigned to the view. onMeasure reads these overrides, while
        // computeBounds reads the view's own padding, and the other padding getters behave the
        // same way.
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
     * @return the barWidth
     */
    public float getBarWidth() {
        return barWidth;
    }

    /**
     * @param barWidth the barWidth to set
     */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * @return the rimWidth
     */
    public float getRimWidth() {
        return rimWidth;
    }

    /**
     * @param rimWidth the rimWidth to set
     */
    public void setRimWidth(float rimWidth) {
        this.rimWidth = rimWidth;
    }

    /**
     * @return the circleBounds
     */
    public RectF getCircleBounds() {
        return circleBounds;
    }

    /**
     * @param circleBounds the circleBounds to set
     */
    public void setCircleBounds(RectF circleBounds) {
        // onDraw uses this rect as is until the next size change recomputes it.
        this.circleBounds = circleBounds;
    }

}
