/*
 * A Hole backed by a given bitmap and a fixed position. Its size comes from the bitmap, and its
 * end coordinates are position plus size.
 */
package com.drabenex.kingdoms.views.hole.Impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.drabenex.kingdoms.views.hole.Hole;

public class HoleBitmap implements Hole {

    private Bitmap bitmap;
    private int x;
    private int y;
    private boolean clickable;

    public HoleBitmap(Bitmap bitmap, int x, int y) {
        // Holes made without the flag are not clickable.
        this(bitmap, x, y, false);
    }

    public HoleBitmap(Bitmap bitmap, int x, int y, boolean clickable) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.clickable = clickable;
    }

    @Override
    public void drawHole(Canvas canvas, int x, int y, Paint paint) {
        // A null bitmap draws nothing. The size getters, however, read the bitmap directly and so
        // require it to be non-null.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }

    @Override
    public void drawHole(Canvas canvas, Paint paint) {
        // Draws at the stored position rather than at caller-given coordinates.
        drawHole(canvas, getX(), getY(), paint);
    }

    @Override
    public int getEndX() {
        // Gives the exclusive right edge. For example, x 10 with width 50 gives 60.
        return getWidth() + getX();
    }

    @Override
    public int getEndY() {
        return getHeight() + getY();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    public boolean isClickable() {
        return clickable;
    }
}
