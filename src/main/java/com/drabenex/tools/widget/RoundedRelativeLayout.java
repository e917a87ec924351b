/*
 * Provides a RelativeLayout that clips its children to a rounded rectangle and can draw up to two
 * borders over them. Children are drawn into an offscreen bitmap reused per size, which is then
 * painted through a BitmapShader into the rounded shape on the real canvas. The corner radius is
 * either a fixed dimension or a percentage of the shorter side, recomputed while drawing. Radius,
 * stroke and interior-border values come from the RoundedView styleable attributes or from the
 * setters, and take effect on the next draw.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import com.drabenex.tools.R;
import com.drabenex.tools.utils.RoundedViewCache;

public class RoundedRelativeLayout extends RelativeLayout {

    private float cornerRadius = 0;
    /**
     * Percent of min(width, height) used for the radius when no fixed radius is set or the radius
     * was last derived this way.
     */
    private float cornerRadiusPercentage = 0;
    /**
     * Set once the radius has been derived from the percentage, so later draws recompute it for
     * the current size.
     */
    private boolean radiusFromPercentage = false;
    private float strokeWidth = 0;
    private int strokeColor = 0;
    private float interiorBorderWidth = 0;
    private int interiorBorderColor = 0;

    private RoundedViewCache cache;
    /**
     * Reused shape rectangle for the clipped fill, rewritten on every draw.
     */
    private RectF bounds = new RectF();

    // Adding constructor for inflate through xml layout
    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    // Adding constructor for inflate through xml layout
    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public RoundedRelativeLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedView);
            cornerRadius = a.getDimension(R.styleable.RoundedView_eterCornerRadius, 0);
            cornerRadiusPercentage = a.getFloat(R.styleable.RoundedView_eterCornerRadiusPercentage, 0);
            strokeWidth = a.getDimension(R.styleable.RoundedView_eterStrokeWidth, 0);
            strokeColor = a.getColor(R.styleable.RoundedView_eterStrokeColor, 0);
            interiorBorderWidth = a.getDimension(R.styleable.RoundedView_eterInteriorBorderWidth, 0);
            interiorBorderColor = a.getColor(R.styleable.RoundedView_eterInteriorBorderColor, 0);
            a.recycle();
        }
        // Runs for every constructor, including the one without attributes, so the software layer
        // and the cache that getBuffer relies on always exist.
        disableHardwareAcceleration();
        cache = new RoundedViewCache();
    }

    public void disableHardwareAcceleration() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Draws a rounded rectangle in solid or border mode.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.save();
        int width = getWidth();
        int height = getHeight();

        // With a zero width or height, nothing is drawn and no buffer is allocated.
        if (width > 0 && height > 0) {
            // Check and calculate radius
            if ((cornerRadius == 0 || radiusFromPercentage) && (cornerRadiusPercentage != 0)) {
                // Example: 200x100 with 25 percent gives 100 * 25 / 100 = 25 px of radius.
                cornerRadius = Math.min(width, height) * cornerRadiusPercentage / 100;
                radiusFromPercentage = true;
            }

            if (strokeWidth > 0) {
                // Insets by half the stroke so a centred stroke stays inside the view, e.g. stroke
                // 4 on 200x100 gives 2,2,198,98.
                bounds.set(strokeWidth / 2,
                        strokeWidth / 2,
                        width - (strokeWidth / 2),
                        height - (strokeWidth / 2));
            } else {
                bounds.set(0, 0, width, height);
            }

            Pair<Bitmap, Canvas> buffer = getBuffer(width, height);
            // The buffer is reused between frames, so it is cleared before the children are
            // redrawn into it.
            buffer.first.eraseColor(Color.TRANSPARENT);

            // Children render into the offscreen bitmap rather than the real canvas, so they can
            // then be cut to the rounded shape.
            super.dispatchDraw(buffer.second);

            BitmapShader bitmapShader = new BitmapShader(buffer.first, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint mPaintShader = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintShader.setStyle(Paint.Style.FILL);
            mPaintShader.setShader(bitmapShader);
            // The fill samples the children's bitmap only inside the rounded rectangle, which
            // produces the clipped corners.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, mPaintShader);

            if (strokeWidth > 0){
                // The outer border is centred on the half-stroke inset, so it covers the band from
                // 0 to strokeWidth.
                drawBorder(canvas, strokeWidth, strokeColor, strokeWidth / 2, width, height);

                if(interiorBorderWidth > 0){
                    // Places the interior border on the inner edge of the outer one, e.g. stroke 6
                    // and interior 2 give pad 5, covering 4 to 6.
                    drawBorder(canvas, interiorBorderWidth, interiorBorderColor, strokeWidth - interiorBorderWidth/2, width, height);
                }
            }

            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * The border shares cornerRadius with the fill, and pad insets each side of the rectangle.
     */
    private void drawBorder(Canvas canvas, float borderWidth, int borderColor, float pad, float width, float height){
        // Border drawing
        Paint paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBorder.setStrokeWidth(borderWidth);
        paintBorder.setColor(borderColor);
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setStrokeJoin(Paint.Join.ROUND);
        paintBorder.setStrokeCap(Paint.Cap.ROUND);

        RectF bound = new RectF(pad, pad, width - pad, height - pad);
        canvas.drawRoundRect(bound, cornerRadius, cornerRadius, paintBorder);
    }

    private Pair<Bitmap,Canvas> getBuffer(int width,int height){
        Pair<Bitmap, Canvas> pair;
        // One buffer per size, e.g. "200,100", so a resize allocates a new bitmap instead of
        // reusing a mismatched one.
        String key = width + "," + height;
        pair = cache.get(key);
        if(pair!= null) return pair;


        Bitmap offscreenBitmap;
        Canvas offscreenCanvas;

        try {
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            offscreenCanvas = new Canvas(offscreenBitmap);
        } catch (OutOfMemoryError o) {
            cache.cleanCache();
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            offscreenCanvas = new Canvas(offscreenBitmap);
        }

        pair = new Pair<Bitmap, Canvas>(offscreenBitmap, offscreenCanvas);
        cache.put(key,pair);
        return pair;
    }

    public void setBorderColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setBorderWidth(float borderWidth) {
        this.strokeWidth = borderWidth;
    }

    public void setInteriorBorderColor(int interiorBorderColor) {
        this.interiorBorderColor = interiorBorderColor;
    }

    public void setInteriorBorderWidth(float interiorBorderWidth) {
        this.interiorBorderWidth = interiorBorderWidth;
    }

    /**
     * Clearing the flag keeps this fixed radius from being overwritten by the percentage on the
     * next draw.
     */
    public void setRadius(float radius) {
        this.cornerRadius = radius;
        this.radiusFromPercentage = false;
    }

    public void setRadiusPercentage(float radiusPercentage) {
        // Zeroing the radius lets the next draw derive it from the new percentage.
        this.cornerRadius = 0;
        this.cornerRadiusPercentage = radiusPercentage;
    }
}
