/*
 * A Hole that snapshots a View into a bitmap when it is built. It records the view's window
 * location, shifted up by the status_size dimension. Size is read live from the view, while the
 * image and position stay fixed unless setDiffPos moves the position.
 */
package com.drabenex.kingdoms.views.hole.Impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.hole.Hole;

public class HoleView implements Hole {

    private View view;

    private Bitmap bitmap;
    /**
     * Stays at -1,-1 when no view is given.
     */
    private int[] position = new int[]{-1, -1};
    private boolean clickable;

    public HoleView(View view) {
        this(view, false);
    }

    public HoleView(View view, boolean clickable) {
        this.clickable = clickable;
        // A null view leaves no bitmap, a size of 0 and position -1,-1, so drawing does nothing.
        if (view == null) return;

        this.view = view;
        this.view.getLocationInWindow(position);
        // Moves y up by the status_size dimension. For example, a window y of 300 with status_size
        // 72 becomes 228.
        this.position[1] -= this.view.getResources().getDimensionPixelSize(R.dimen.status_size);
        // Bitmap.createBitmap throws for a zero width or height, so a view that has not been laid
        // out yet gets no bitmap.
        if (getHeight() > 0 && getWidth() > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // Renders the view once into the bitmap. Later changes to the view are not reflected
            // in the hole.
            this.view.draw(new Canvas(bitmap));
        }
    }

    @Override
    public void drawHole(Canvas canvas, int x, int y, Paint paint) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }

    @Override
    public void drawHole(Canvas canvas, Paint paint) {
        drawHole(canvas, getX(), getY(), paint);
    }

    @Override
    public int getEndX() {
        return getWidth() + getX();
    }

    @Override
    public int getEndY() {
        return getY() + getHeight();
    }

    @Override
    public int getHeight() {
        // Reads the view's current height, which can differ from the bitmap if the view is resized
        // after construction.
        return view != null ? view.getHeight() : 0;
    }

    @Override
    public int getWidth() {
        return view != null ? view.getWidth() : 0;
    }

    @Override
    public int getX() {
        return position[0];
    }

    @Override
    public int getY() {
        return position[1];
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    /**
     * Shifts the stored position by the given offsets, for example x 40 plus 5 gives 45. The
     * bitmap is not redrawn.
     */
    public void setDiffPos(int x, int y) {
        position[0] += x;
        position[1] += y;
    }
}
