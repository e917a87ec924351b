/*
 * A plain View that draws a single Hole at its own origin, tinted a translucent black and sized to
 * that hole.
 */
package com.drabenex.kingdoms.views.hole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.kingdoms.R;

public class HoleAnimatedView extends View {
    private Hole hole;
    private Paint paint;

    public HoleAnimatedView(Context context, Hole hole) {
        super(context);

        this.hole = hole;

        paint = new Paint();
        paint.setAntiAlias(true);

        // An SRC_IN colour filter paints every non-transparent pixel with the blackAlpha60 colour.
        // This keeps the hole's shape and alpha but replaces its colours.
        ColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.blackAlpha60), PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);

        // Layout size is fixed at construction from the hole's size. A later change in the hole's
        // size does not resize the view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(hole.getWidth(), hole.getHeight());
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws at 0,0 of this view instead of the hole's own x and y, so positioning comes from
        // where the view is placed.
        hole.drawHole(canvas, 0, 0, paint);
    }
}
