/*
 * A ShapeDrawable that passes its drawable level to a LeveledArcShape and redraws, so setLevel
 * animates how much of the arc is drawn.
 */
package com.drabenex.kingdoms.views.drawable;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class LeveledShapeDrawable extends ShapeDrawable {

    public LeveledShapeDrawable(Shape shape) {
        super(shape);
        // Starts at the full level of 10000, so an arc shape is drawn complete until the level is
        // lowered.
        setLevel(10000);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true tells Drawable the level change altered its appearance. Other shapes fall
        // back to the default handling.
        if (getShape() instanceof LeveledArcShape) {
            ((LeveledArcShape) getShape()).setLevel(level);
            invalidateSelf();
            return true;
        }
        return super.onLevelChange(level);
    }
}
