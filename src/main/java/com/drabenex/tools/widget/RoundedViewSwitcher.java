/*
 * Provides a ViewSwitcher that clips the children it shows to a rounded rectangle and can outline
 * it with a single border. Every draw renders the children into an offscreen bitmap, which is kept
 * per width-and-height pair in a RoundedViewCache and cleared first. That bitmap is then painted
 * through a BitmapShader into the rounded shape on the real canvas, and the border is stroked over
 * it. The corner radius is either a fixed dimension from attributes or a percentage of the shorter
 * side, recomputed on each draw once the percentage has been applied. Radius and stroke come from
 * the RoundedView styleable attributes.
 */
package com.drabenex.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ViewSwitcher;

import com.drabenex.tools.R;
import com.drabenex.tools.utils.RoundedViewCache;

public class RoundedViewSwitcher extends ViewSwitcher {

    private float cornerRadius = 0;
    private float cornerRadiusPercentage = 0;
    /**
     * Becomes true once the radius is derived from the percentage, so later draws keep recomputing
     * it as the size changes.
     */
    private boolean radiusFromPercentage = false;
    private float strokeWidth = 0;
    private int strokeColor = 0;
    private RoundedViewCache cache;
    /**
     * Fill rectangle reused across draws.
     */
    private RectF bounds = new RectF();

    // Adding constructor for inflate through xml layout
    public RoundedViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public RoundedViewSwitcher(Context context) {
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
            a.recycle();
        }
        // Runs for both constructors, so the software layer and the buffer cache are set up even
        // when no attributes are given.
        disableHardwareAcceleration();
        cache = new RoundedViewCache();
    }

    @SuppressLint("NewApi")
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

        // Check and calculate radius
        if ((this.cornerRadius == 0 || this.radiusFromPercentage) && (this.cornerRadiusPercentage != 0)) {
            // Example: 300x120 with 10 percent gives 120 * 10 / 100 = 12 px of radius.
            this.cornerRadius = Math.min(width, height) * this.cornerRadiusPercentage / 100;
            this.radiusFromPercentage = true;
        }

        if (this.strokeWidth > 0) {
            // Half-stroke inset keeps the centred border within the view, e.g. stroke 4 on 300x120
            // gives 2,2,298,118.
            this.bounds.set(this.strokeWidth/2, this.strokeWidth/2, width - (this.strokeWidth/2), height - (this.strokeWidth/2));
        } else {
            this.bounds.set(0, 0, width, height);
        }

        Pair<Bitmap, Canvas> buffer = getBuffer(width, height);
        // Zero is fully transparent ARGB, wiping the previous frame from the reused bitmap.
        buffer.first.eraseColor(0);

        // The children draw into the offscreen bitmap, not the real canvas, so they can be clipped
        // by the shader fill below.
        super.dispatchDraw(buffer.second);

        BitmapShader bitmapShader = new BitmapShader(buffer.first, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint mPaintShader = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintShader.setStyle(Paint.Style.FILL);
        mPaintShader.setShader(bitmapShader);
        // Only pixels inside the rounded rectangle are painted, which cuts the children's corners.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, mPaintShader);

        if (this.strokeWidth > 0){
            Paint mPaintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintBorder.setStrokeWidth(this.strokeWidth);
            mPaintBorder.setColor(this.strokeColor);
            mPaintBorder.setStyle(Paint.Style.STROKE);
            mPaintBorder.setStrokeJoin(Paint.Join.ROUND);
            mPaintBorder.setStrokeCap(Paint.Cap.ROUND);

            // Same rectangle as the fill bounds, so the stroke follows the clipped edge, covering
            // 0 to strokeWidth from each side.
            RectF bound = new RectF( this.strokeWidth/2, this.strokeWidth/2, width - (this.strokeWidth/2), height - (this.strokeWidth/2));
            canvas.drawRoundRect(bound, this.cornerRadius, this.cornerRadius, mPaintBorder);
        }

        canvas.restoreToCount(saveCount);
    }

    private Pair<Bitmap,Canvas> getBuffer(int width,int height){
        Pair<Bitmap, Canvas> pair;
        // Key example "300,120"; each distinct size gets its own bitmap and canvas pair.
        String key = width + "," + height;
        pair = cache.get(key);
        if(pair != null) return pair;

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

    /**
     * Returns the stored percentage, not the radius derived from it.
     */
    public float getRadiusPercentage() {
        return this.cornerRadiusPercentage;
    }

    public void setRadiusPercentage(float radiusPercentage) {
        // Zeroing the radius makes the next draw derive it from this percentage.
        this.cornerRadius = 0;
        this.cornerRadiusPercentage = radiusPercentage;
    }
}
