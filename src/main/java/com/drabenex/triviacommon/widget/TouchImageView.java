/*
 * Image view that fits its drawable through a matrix and lets the user drag to pan, pinch to zoom
 * between minZoom and maxZoom, and double-tap to toggle zoom. It can also draw a thirds grid and
 * clip to rounded corners. onMeasure sets the base fit and records the fitted image size. onTouch
 * and ScaleListener then post translations and scales onto the same imageMatrix, each followed by
 * keepInBounds, while currentZoom tracks zoom relative to that fit. getCrop reads the matrix back
 * to cut out the bitmap region currently shown.
 */
package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drabenex.triviacommon.R;

public class TouchImageView extends AppCompatImageView implements View.OnTouchListener {

    protected Paint gridPaint;
    /**
     * Receives the Glide load started by setImagePath and is created once per view in the
     * constructors.
     */
    protected SimpleTarget<Bitmap> imageTarget;
    private String imagePath;
    private int gridLightColor;
    private int gridShadowColor;
    private ScaleGestureDetector scaleDetector;
    private Matrix imageMatrix;
    /**
     * Scratch array for Matrix.getValues, reused by getCrop and keepInBounds.
     */
    private float[] matrixValues;
    private int viewWidth;
    private int viewHeight;
    /**
     * Image size as fitted at zoom 1, set in onMeasure; multiplied by currentZoom it gives the
     * on-screen content size used for pan and bounds checks.
     */
    private float imageWidth;
    private float imageHeight;
    /**
     * View size from the last onMeasure that acted; a re-fit happens only when the new size
     * differs.
     */
    private int lastWidth;
    private int lastHeight;
    private boolean gridEnabled;

    /**
     * 0 means idle, 1 dragging after ACTION_DOWN, and 2 pinching after onScaleBegin; only 1 lets
     * ACTION_MOVE pan.
     */
    private int touchMode = 0;

    /**
     * Time of the last ACTION_UP that did not complete a double tap, or -1 before any tap.
     */
    private long lastClickTime = -1;

    private float minZoom;
    /**
     * Zoom relative to the onMeasure fit, held within minZoom and maxZoom by ScaleListener and the
     * double-tap toggle.
     */
    private float currentZoom;
    private float maxZoom;

    private PointF lastTouchPoint;
    private PointF startTouchPoint;

    private float cornerRadius;
    private Path clipPath;

    /**
     * Scale type in effect before the latest setScaleType call; because initialize switches to
     * MATRIX, this normally holds the earlier type, which onMeasure uses to choose the side to
     * fit.
     */
    private ImageView.ScaleType previousScaleType;

    public TouchImageView(Context context) {
        super(context);
        gridPaint = new Paint();
        gridEnabled = false;
        cornerRadius = 0;
        minZoom = currentZoom = 1f;
        maxZoom = 3f;
        lastTouchPoint = new PointF();
        startTouchPoint = new PointF();
        imageTarget = new BitmapTarget(this);

        // initialize must follow the gridPaint allocation, since it sets that paint's color and
        // stroke width.
        initialize(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint = new Paint();
        gridEnabled = false;
        cornerRadius = 0;
        minZoom = currentZoom = 1f;
        maxZoom = 3f;
        lastTouchPoint = new PointF();
        startTouchPoint = new PointF();
        imageTarget = new BitmapTarget(this);

        initialize(context);
    }

    /**
     * Maps the visible area back into bitmap pixels by inverting the matrix scale and translation.
     * For example, scale 2 and transX -200 give startX 100, and a 1000-pixel-wide view covers 500
     * bitmap pixels.
     */
    public Bitmap getCrop() {
        imageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float startX = -transX / scaleX;
        float startY = -transY / scaleY;
        // A positive translation means the image is inset from the view edge, so the crop starts
        // at the bitmap's origin.
        if (startX < 0)
            startX = 0;
        if (startY < 0)
            startY = 0;
        int width = (int) (getWidth() / scaleX);
        int height = (int) (getHeight() / scaleY);
        Bitmap original = getOriginalBitmap();
        if (width > 0 && height > 0 && original != null) {
            return cropBitmap(width, height, startX, startY, original);
        }
        return null;
    }

    /**
     * Returns a BitmapDrawable's own bitmap and renders any other drawable into a new bitmap;
     * returns null with no drawable or a zero intrinsic size.
     */
    public Bitmap getOriginalBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() == 0
                || drawable.getIntrinsicHeight() == 0) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            return drawableToBitmap(drawable);
        }
    }

    public String getPath(){
        return imagePath;
    }

    /**
     * Only the zoom counter changes and the matrix stays as it is; onMeasure re-fits only when
     * currentZoom is 1 and the measured size differs from the last one.
     */
    public void resetZoom() {
        currentZoom = 1f;
    }

    public void setEnableGrid(boolean enabled) {
        gridEnabled = enabled;
    }

    /**
     * Adding or removing this view as its own touch listener switches dragging, pinching and
     * double tap on or off together; initialize turns them on.
     */
    public void setEnableZoom(boolean enabled){
        if (enabled){
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * Resetting zoom and the last size lets the next onMeasure re-fit the new image, even at the
     * same view size.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        currentZoom = 1f;
        lastWidth = 0;
        lastHeight = 0;
    }

    /**
     * The load is asynchronous, and the bitmap reaches setImageBitmap through imageTarget once
     * Glide delivers it.
     */
    public void setImagePath(String path){
        imagePath = path;
        Glide.with(getContext()).asBitmap().load(path).into(imageTarget);
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    /**
     * Records the path without loading anything, unlike setImagePath.
     */
    public void setPath(String path){
        imagePath = path;
    }

    /**
     * The value is only stored; onMeasure builds the clip path when it measures a changed size
     * after layout.
     */
    public void setRounded(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setScaleType(ImageView.ScaleType type) {
        // The old type is saved before the change, so onMeasure can keep fitting as that type
        // would while the view draws with MATRIX.
        previousScaleType = getScaleType();
        super.setScaleType(type);
    }

    /**
     * Sets up grid colors, the scale detector and the matrix, then switches to MATRIX so drawing
     * goes through imageMatrix; that setScaleType call also saves the earlier type.
     */
    private void initialize(Context context) {
        gridLightColor = ContextCompat.getColor(context, R.color.white);
        gridShadowColor = ContextCompat.getColor(context, R.color.black_alpha_30);
        gridPaint.setColor(gridLightColor);
        gridPaint.setStrokeWidth(2);

        super.setClickable(true);
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw makes both the image and the grid respect the rounded
        // corners.
        if (clipPath != null){
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        // Lines sit at integer thirds, so a 900-pixel-tall view gets horizontal lines at y 300 and
        // 600, with shadows at 301 and 601.
        if (gridEnabled) {
            // Shadow lines offset by one pixel, then the light lines on top
            gridPaint.setColor(gridShadowColor);
            canvas.drawLine(0, (getMeasuredHeight() / 3) + 1, getMeasuredWidth(), (getMeasuredHeight() / 3) + 1, gridPaint);
            canvas.drawLine(0, (getMeasuredHeight()*2 / 3) + 1, getMeasuredWidth(), (getMeasuredHeight()*2 / 3) + 1, gridPaint);
            canvas.drawLine((getMeasuredWidth() / 3) + 1, 0, (getMeasuredWidth() / 3 + 1), getMeasuredHeight(), gridPaint);
            canvas.drawLine((getMeasuredWidth()*2 / 3) + 1, 0, (getMeasuredWidth()*2 / 3 + 1), getMeasuredHeight(), gridPaint);

            gridPaint.setColor(gridLightColor);
            canvas.drawLine(0, (getMeasuredHeight() / 3), getMeasuredWidth(), (getMeasuredHeight() / 3), gridPaint);
            canvas.drawLine(0, (getMeasuredHeight()*2 / 3), getMeasuredWidth(), (getMeasuredHeight()*2 / 3), gridPaint);
            canvas.drawLine((getMeasuredWidth() / 3), 0, (getMeasuredWidth() / 3), getMeasuredHeight(), gridPaint);
            canvas.drawLine((getMeasuredWidth()*2 / 3), 0, (getMeasuredWidth()*2 / 3), getMeasuredHeight(), gridPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes come from the measure specs, not the final measured size, and serve as the view
        // size for fitting and bounds.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Nothing happens unless the size changes and is non-zero, so repeated measures at one
        // size keep the user's pan and zoom.
        if ((viewWidth != lastWidth || viewHeight != lastHeight) && viewWidth != 0 && viewHeight != 0) {

            // The rounded clip is rebuilt only once the view has a layout size and a radius is
            // set.
            if (getWidth() > 0 && getHeight() > 0 && cornerRadius > 0){
                clipPath = new Path();
                clipPath.addRoundRect(new RectF(0f, 0f, viewWidth, viewHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                // When the height changed, the size is stored early and a redraw is requested so
                // the new clip takes effect.
                if (lastHeight != viewHeight){
                    lastHeight = viewHeight;
                    lastWidth = viewWidth;
                    invalidate();
                }
            }

            lastHeight = viewHeight;
            lastWidth = viewWidth;

            // The base fit is recomputed only at zoom 1; at other zooms the matrix is only pulled
            // back into bounds.
            if (currentZoom == 1f) {
                Drawable drawable = getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                    return;
                }

                int imageWidth = drawable.getIntrinsicWidth();
                int imageHeight = drawable.getIntrinsicHeight();

                int widthDiff = viewWidth - imageWidth;
                int heightDiff = viewHeight - imageHeight;

                float scale;

                // Fits the height when the former type was CENTER_INSIDE and height has less room,
                // or CENTER_CROP and height has more room; otherwise fits the width. For example,
                // a 1000x500 image in a 1000x1000 view under FIT_CENTER fits the width at scale 1.
                if ((previousScaleType == ImageView.ScaleType.CENTER_INSIDE && heightDiff < widthDiff) ||
                        (previousScaleType == ImageView.ScaleType.CENTER_CROP && heightDiff > widthDiff)) {
                    scale = (float) viewHeight / (float) imageHeight;
                } else {
                    scale = (float) viewWidth / (float) imageWidth;
                }

                imageMatrix.setScale(scale, scale);

                // Center the scaled image inside the view
                float redundantYSpace = viewHeight - (scale * imageHeight);
                float redundantXSpace = viewWidth - (scale * imageWidth);
                // In that example, 500 spare vertical pixels become a 250-pixel top offset.
                redundantYSpace /= 2;
                redundantXSpace /= 2;

                imageMatrix.postTranslate(redundantXSpace, redundantYSpace);

                // These give the fitted size, 1000x500 in the example, which is the base that
                // currentZoom multiplies later.
                this.imageWidth = viewWidth - 2 * redundantXSpace;
                this.imageHeight = viewHeight - 2 * redundantYSpace;
                setImageMatrix(imageMatrix);
            }

            // Runs at every size change, including while zoomed, because the allowed translation
            // depends on the view size.
            keepInBounds();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The scale detector sees every event first; after the switch the matrix is applied and
        // redrawn, and returning true consumes the whole gesture.
        scaleDetector.onTouchEvent(event);

        PointF touchPoint = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.set(touchPoint);
                startTouchPoint.set(lastTouchPoint);
                touchMode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                // Panning runs only in drag mode; once onScaleBegin sets mode 2, moves stop
                // panning until the next ACTION_DOWN.
                if (touchMode == 1) {
                    float deltaX = touchPoint.x - lastTouchPoint.x;
                    float deltaY = touchPoint.y - lastTouchPoint.y;

                    // An axis whose zoomed content fits inside the view gets no movement, so a
                    // fitted image moves only along its overflowing side.
                    float translationX = getTranslationIfOverflow(deltaX, viewWidth, imageWidth * currentZoom);
                    float translationY = getTranslationIfOverflow(deltaY, viewHeight, imageHeight * currentZoom);

                    imageMatrix.postTranslate(translationX, translationY);

                    keepInBounds();
                    // Storing the raw touch point rather than the clamped position keeps each
                    // delta relative to the finger.
                    lastTouchPoint.set(touchPoint.x, touchPoint.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Double tap toggles between maximum and minimum zoom
                long thisClickTime = System.currentTimeMillis();
                // Two ACTION_UP events less than 250 ms apart count as a double tap; the second
                // one does not update lastClickTime.
                if (thisClickTime - lastClickTime < 250) {
                    // For example, currentZoom 1.5 with maxZoom 3 posts scale 2 around the view
                    // center and sets currentZoom to 3; at 3, the next double tap returns to
                    // minZoom.
                    float targetScale = currentZoom < maxZoom ? maxZoom : minZoom;
                    float scale = targetScale / currentZoom;
                    imageMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
                    currentZoom = targetScale;
                    keepInBounds();
                } else {
                    lastClickTime = thisClickTime;
                }
                touchMode = 0;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a second finger ends drag mode, so the remaining finger does not pan
                // until a new ACTION_DOWN.
                touchMode = 0;
                break;
        }

        setImageMatrix(imageMatrix);
        invalidate();
        return true;
    }

    /**
     * Reads the translation at indices 2 and 5 (MTRANS_X and MTRANS_Y) and shifts it into the
     * range getBoundsCorrection allows on each axis, using the fitted size times currentZoom as
     * the content size.
     */
    void keepInBounds() {
        imageMatrix.getValues(matrixValues);
        float transX = matrixValues[2];
        float transY = matrixValues[5];

        float correctTransX = getBoundsCorrection(transX, viewWidth, imageWidth * currentZoom);
        float correctTransY = getBoundsCorrection(transY, viewHeight, imageHeight * currentZoom);

        if (correctTransX != 0 || correctTransY != 0){
            imageMatrix.postTranslate(correctTransX, correctTransY);
        }
    }

    /**
     * Only one side is clamped per call. For example, a 1000x1200 request from a 1920x1080 bitmap
     * becomes 1920x1080.
     */
    private Bitmap cropBitmap(float width, float height, float startX, float startY, Bitmap original) {
        // Clamp to the bitmap, keeping a 16:9 aspect ratio
        if (height > original.getHeight()) {
            height = original.getHeight();
            width = (original.getHeight() * 16) / 9;
        } else if (width > original.getWidth()) {
            width = original.getWidth();
            height = (original.getWidth() * 9) / 16;
        }

        Bitmap result = null;
        // createBitmap throws IllegalArgumentException when the region passes the bitmap's edges,
        // and any RuntimeException here becomes a null result.
        try {
            result = Bitmap.createBitmap(original, (int) startX, (int) startY, (int) width, (int) height);
        } catch (RuntimeException e){
            return null;
        }
        return result;
    }

    /**
     * Reuses a BitmapDrawable's bitmap when present; otherwise draws into an ARGB_8888 bitmap of
     * the intrinsic size, or 1x1 when a size is not positive, since drawables without an intrinsic
     * size report -1.
     */
    protected Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bdrawable = (BitmapDrawable) drawable;
            if (bdrawable.getBitmap() != null) {
                return bdrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas, or the drawable would paint at its previous bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Passes a drag delta through only when the content is larger than the view on that axis.
     */
    float getTranslationIfOverflow(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        } else {
            return delta;
        }
    }

    /**
     * Returns the shift that brings trans into range: smaller content may sit anywhere inside the
     * view, and larger content must cover it. For a 1000 view and 1500 content the range is -500
     * to 0, so trans -600 returns 100; for 800 content the range is 0 to 200, so trans 250 returns
     * -50.
     */
    float getBoundsCorrection(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans) {
            return -trans + minTrans;
        }

        if (trans > maxTrans) {
            return -trans + maxTrans;
        }

        return 0f;
    }

    /**
     * Applies pinch scaling to imageMatrix and currentZoom together, so both stay in step.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scale = scaleGestureDetector.getScaleFactor();
            float origScale = currentZoom;
            currentZoom *= scale;

            // Clamping recomputes the factor so the matrix lands exactly on the limit: zoom 2.5
            // times 1.4 would give 3.5, so currentZoom becomes 3 and the posted scale is 1.2.
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scale = maxZoom / origScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scale = minZoom / origScale;
            }

            // While the content fits the view on either axis, scaling pivots on the view center;
            // only when it overflows on both axes does it follow the fingers' focus point.
            if (imageWidth * currentZoom <= viewWidth || imageHeight * currentZoom <= viewHeight) {
                imageMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
            } else {
                imageMatrix.postScale(scale, scale, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            }

            keepInBounds();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Mode 2 stops ACTION_MOVE from also panning during the pinch.
            touchMode = 2;
            return true;
        }
    }
}
