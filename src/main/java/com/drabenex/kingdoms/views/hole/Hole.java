/*
 * Contract for a rectangular area with a position and size that can draw its own image and report
 * whether it is clickable.
 */
package com.drabenex.kingdoms.views.hole;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Hole {

    void drawHole(Canvas canvas, int x, int y, Paint paint);

    void drawHole(Canvas canvas, Paint paint);

    int getEndX();

    int getEndY();

    int getHeight();

    int getWidth();

    int getX();

    int getY();

    boolean isClickable();
}
