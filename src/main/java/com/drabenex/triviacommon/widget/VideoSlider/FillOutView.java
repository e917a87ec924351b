/*
 * Fills the view with a translucent color and leaves a see-through gap across the left-to-right
 * extent of one chosen child. setTraceView registers a global layout listener on the child's tree
 * observer. onGlobalLayout compares the child's left and right with the last values it saw and
 * invalidates only when either has moved. onDraw lazily allocates an offscreen bitmap the size of
 * the view, repaints it through drawOverlay, and copies it onto the screen canvas. onLayout
 * discards that bitmap so the next draw allocates one matching the new size, and nothing is drawn
 * until a trace view is set.
 */
package com.drabenex.triviacommon.widget.VideoSlider;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drabenex.triviacommon.R;

/**
 * This view fills itself with the trace color, leaving a transparent region over the horizontal bounds of a child trace view.
 * The trace view must be a child view, otherwise setting it will throw an exception.
 */
public class FillOutView extends RelativeLayout implements OnGlobalLayoutListener {

    /**
     * Holds a color resource id, not a color value, so setTraceColor must also receive a resource
     * id. It is resolved through ContextCompat.getColor on every overlay draw.
     */
    protected int traceColor = R.color.black_alpha_50;
    private ViewTreeObserver viewTreeObserver;
    /**
     * With SRC_OUT, the area drawn with this mode keeps only the source. Because the paint color
     * is transparent at that point, the rectangle drawn with it ends up fully transparent, which
     * punches the gap.
     */
    private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    private Bitmap traceBitmap;
    Canvas traceCanvas;
    /**
     * Only left and right are ever written. onGlobalLayout uses them to skip invalidations when
     * the child has not moved horizontally.
     */
    private RectF lastTraceBounds = new RectF( 0, 0, 0, 0);
    private RectF traceRect = new RectF( 0, 0, 0, 0);
    private RectF viewRect = new RectF( 0, 0, 0, 0);
    private Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected View traceView;

    public FillOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FillOutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public FillOutView(Context context) {
        super(context);
        initView();
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public FillOutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // View groups skip onDraw by default; clearing the flag lets the overlay be painted.
        setWillNotDraw(false);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private void removeLayoutListener() {
        // ViewTreeObserver methods throw IllegalStateException once the observer is no longer
        // alive, so liveness is checked before removing the listener.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    protected void drawOverlay() {
        viewRect.set(0, 0, getWidth(), getHeight());
        // Wipes the whole bitmap first so the gap from the previous position does not linger.
        traceCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The shared paint still carries SRC_OUT from the previous draw, so it is reset to plain
        // drawing before the fill.
        tracePaint.setXfermode(null);
        tracePaint.setColor(ContextCompat.getColor(getContext(),traceColor));
        traceCanvas.drawRect(viewRect, tracePaint);
        tracePaint.setColor(Color.TRANSPARENT);
        tracePaint.setXfermode(clearXfermode);
        // Uses the child's horizontal bounds in this view's coordinates but the child's height,
        // not the view's. For example, a child at left 100, right 300 and height 80 clears the
        // rectangle (100, 0, 300, 80).
        traceRect.set(traceView.getLeft(), 0, traceView.getRight(), traceView.getHeight());
        traceCanvas.drawRect(traceRect, tracePaint);
    }

    public int getTraceColor() {
        return traceColor;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeLayoutListener();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(traceView == null){
            return;
        }
        // The bitmap is null on the first draw and after every layout pass, because onLayout
        // discards it.
        if (traceBitmap == null) {
            traceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_8888);
            traceCanvas = new Canvas(traceBitmap);
        }
        drawOverlay();
        // A null paint copies the bitmap unchanged, including its transparent gap.
        canvas.drawBitmap(traceBitmap, 0, 0, null);
    }

    @Override
    public void onGlobalLayout() {
        // This fires on any layout pass in the tree, and only horizontal movement triggers a
        // redraw. traceView is non-null here because the listener is added only in setTraceView.
        if (lastTraceBounds.left != traceView.getLeft() || lastTraceBounds.right != traceView.getRight()) {
            lastTraceBounds.left = traceView.getLeft();
            lastTraceBounds.right = traceView.getRight();
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bitmap is recycled on every layout, even an unchanged one; onDraw then reallocates
        // it at the current width and height.
        if(traceBitmap != null){
            traceBitmap.recycle();
        }
        traceBitmap = null;
    }

    public void setTraceColor(int traceColor) {
        this.traceColor = traceColor;
        // Expects a color resource id, the same kind of value the field holds.
        tracePaint.setColor(ContextCompat.getColor(getContext(),traceColor));
        invalidate();
    }

    public void setTraceView(View traceView) {
        this.traceView = traceView;
        // The lookup searches this view and its descendants by id, so a child without an id
        // (View.NO_ID) is never found and is rejected. The field is assigned before this check.
        if(this.findViewById(traceView.getId()) == null){
            throw new RuntimeException("Trace View must be a child view");
        }
        // Dropping the listener from the previous observer first means repeated calls leave only
        // one registration.
        removeLayoutListener();
        viewTreeObserver = this.traceView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }
}
