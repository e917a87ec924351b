/*
 * Draws the ProgressBar as a ring in place of its progress drawable. The ring is a light grey full
 * circle with an arc in the yellow color resource over it, both with 6dp strokes. The arc starts
 * at the top (-90 degrees) and sweeps clockwise by progress/max of 360 degrees. When max is 0 or
 * less, only the track is drawn.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progress bar drawn as a ring: a grey track and, over it, an arc clockwise from the top for
 * the share of progress in max.
 */
public class ArcProgressBar extends ProgressBar {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Scaled by display density: at a density of 2.0 the stroke is 12 pixels wide.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(com.drabenex.kingdoms.R.color.yellow));
        setProgressDrawable(null);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Strokes are centered on the oval's edge, so insetting by half the width keeps them
        // inside the padded area.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        if (getMax() > 0) {
            // For example, progress 25 of max 100 sweeps 90 degrees, a quarter turn from the top
            // to the right.
            canvas.drawArc(bounds, -90, 360f * getProgress() / getMax(), false, progressPaint);
        }
    }
}
