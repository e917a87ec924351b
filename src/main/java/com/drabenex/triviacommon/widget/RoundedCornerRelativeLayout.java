package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drabenex.triviacommon.R;

/**
 * A RelativeLayout that draws its children inside a white rounded rectangle set in from its edges,
 * then strokes a gray border over them. The corner radius and inset are fractions of the width,
 * refreshed in onSizeChanged: a width of 1000 gives a radius of 15 and an inset of 13. Before the
 * first size change they are 10 and 0.
 */
public class RoundedCornerRelativeLayout extends RelativeLayout {

    /**
     * The corner radius as a fraction of the view width.
     */
    private static final float DEFAULT_CORNER_RADIO_PERCENT = 0.015f;
    /**
     * The inset from each edge as a fraction of the view width.
     */
    private static final float DEFAULT_BORDER_SIZE_PERCENT = 0.013F;

    /**
     * This one Paint is reused for both the fill and the border, so dispatchDraw resets its style
     * and color on every frame.
     */
    private Paint paint;

    private float cornerRadius;

    private float inset;//border size

    public RoundedCornerRelativeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The three parameters are not used here, and this radius holds only until onSizeChanged
        // runs.
        cornerRadius = 10.0F;
        paint        = new Paint();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final Path clippingPath = new Path();
        final RectF rectF = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        clippingPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The clip stays active for everything drawn afterwards, including the border, so only the
        // half of the stroke that lies inside the path shows.
        canvas.clipPath(clippingPath);

        canvas.drawPath(clippingPath, paint);
        // The children are drawn after the white fill and before the border, so they sit on white
        // and under the outline.
        super.dispatchDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.riv_border_width));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_textfield));
        canvas.drawRoundRect(new RectF(inset, inset, getWidth() - inset, getHeight() - inset),
                cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius and inset follow the new width; the height does not affect them.
        if (w != oldw || h != oldh) {
            this.cornerRadius = (float) w * DEFAULT_CORNER_RADIO_PERCENT;
            this.inset = (float) w * DEFAULT_BORDER_SIZE_PERCENT;
        }
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
