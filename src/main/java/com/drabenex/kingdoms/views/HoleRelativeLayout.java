/*
 * Draws a relative layout with holes cut through its own drawing, and turns a touch outside the
 * clickable holes into a click. Holes are kept in one list for drawing and, when clickable, also
 * in a second list for hit tests. dispatchDraw erases each hole with a DST_OUT paint before the
 * children are drawn. A HoleTouchListener is attached when the view joins a window. onDown decides
 * whether a touch falls through a clickable hole or fires the listener given to
 * setOnClickListener.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import com.drabenex.kingdoms.views.hole.Hole;
import com.drabenex.kingdoms.views.hole.Impl.HoleBitmap;
import com.drabenex.kingdoms.views.hole.Impl.HoleView;

import java.util.ArrayList;
import java.util.List;

public class HoleRelativeLayout extends RelativeLayout implements GestureDetector.OnGestureListener {

    /**
     * Subset of holes checked in onDown; every entry is also in holes.
     */
    private List<Hole> clickableHoles;
    private List<Hole> holes;
    private Paint holePaint;
    GestureDetectorCompat gestureDetector;
    private OnClickListener clickListener;

    public HoleRelativeLayout(final Context context) {
        super(context);
        init();
    }

    public HoleRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoleRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HoleRelativeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The hole itself decides whether it joins the clickable list.
     */
    public void addHole(final Hole hole) {
        holes.add(hole);
        if (hole.isClickable()) {
            clickableHoles.add(hole);
        }
    }

    /**
     * Each int[] gives one position as {x, y}, so one bitmap can cut several holes. For example,
     * addHole(bmp, true, {0,0}, {40,20}) adds two clickable holes. A null bitmap adds none.
     */
    public void addHole(final Bitmap bitmap, final boolean clickable, final int[]... xyAxis) {
        if (bitmap == null) {
            return;
        }
        for (final int[] is : xyAxis) {
            final Hole hole = new HoleBitmap(bitmap, is[0], is[1]);
            holes.add(hole);
            if (clickable) {
                clickableHoles.add(hole);
            }
        }
    }

    public void addHole(final Bitmap bitmap, final int[]... xyAxis) {
        addHole(bitmap, false, xyAxis);
    }

    public void addHole(final Bitmap bitmap, final int x, final int y, final boolean clickable) {
        if (bitmap == null) {
            return;
        }
        final Hole hole = new HoleBitmap(bitmap, x, y);
        holes.add(hole);
        if (clickable) {
            clickableHoles.add(hole);
        }
    }

    public void addHole(final View view) {
        addHole(view, false);
    }

    public void addHole(final View view, final boolean clickable) {
        // The HoleView receives the same flag that decides whether it joins the clickable list.
        final Hole hole = new HoleView(view, clickable);
        holes.add(hole);
        if (clickable) {
            clickableHoles.add(hole);
        }
    }

    public void clearHoles() {
        clickableHoles.clear();
        clickableHoles = new ArrayList<Hole>();
        holes.clear();
        holes = new ArrayList<Hole>();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Holes are erased before super draws the children, so they cut through this layout's own
        // drawing while children still paint on top.
        drawHoles(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawHoles(final Canvas canvas) {
        for (final Hole hole : holes) {
            hole.drawHole(canvas, holePaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(new HoleTouchListener(this));
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        // A touch inside a clickable hole is left to the views underneath
        for (int i = 0; i < clickableHoles.size(); i++) {
            final Hole hole = clickableHoles.get(i);
            // Bounds are strict: with getX() 10 and getEndX() 50, a touch at x 10 or x 50 is
            // outside the hole and fires the click.
            if (hole.getX() < e.getX() && e.getX() < hole.getEndX() && hole.getY() < e.getY()
                    && e.getY() < hole.getEndY()) {
                return false;
            }
        }
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        // Returning true consumes the gesture once the click has been delivered.
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return false;
    }

    /**
     * Replaces View's click handling. The listener is only stored here and called from onDown,
     * since super is not given it.
     */
    public void setOnClickListener(final OnClickListener l) {
        clickListener = l;
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer lets the DST_OUT paint erase this layout's own pixels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        holePaint = new Paint();
        holePaint.setAntiAlias(true);
        // DST_OUT keeps existing pixels only where the hole's drawing is transparent, so the
        // opaque parts of a hole become see-through.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clickableHoles = new ArrayList<Hole>();
        holes = new ArrayList<Hole>();
        // Built with this view as its listener, so gestures fed to it reach onDown and the other
        // overrides above.
        gestureDetector = new GestureDetectorCompat(this.getContext(), this);
    }
}
