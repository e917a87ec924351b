/*
 * A rectangle shape that draws an open arc whose length follows a drawable level in the range 0 to
 * 10000. Start and sweep are in degrees, as Canvas.drawArc takes them.
 */
package com.drabenex.kingdoms.views.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

public class LeveledArcShape extends RectShape {
    /**
     * Holds the level from 0 to 10000 as a float. It stays 0, so nothing is drawn, until setLevel
     * is called.
     */
    private float level;
    private float start;
    private float sweep;

    public LeveledArcShape(float start, float sweep) {
        this.start = start;
        this.sweep = sweep;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rect = new RectF(rect());
        // Insets the oval by half the stroke width so the stroke stays inside the shape bounds.
        // For example, a stroke of 4 moves each edge in by 2.
        float delta = paint.getStrokeWidth() / 2;
        rect.left += delta;
        rect.right -= delta;
        rect.top += delta;
        rect.bottom -= delta;
        // The drawn sweep is scaled by level / 10000. With sweep 270 and level 5000 the arc covers
        // 135 degrees. useCenter is false, so no wedge lines are drawn to the centre.
        canvas.drawArc(rect, start, sweep * level / 10000, false, paint);
    }

    public float getStart() {
        return start;
    }

    public float getSweep() {
        return sweep;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public void setSweep(float sweep) {
        this.sweep = sweep;
    }
}
