/*
 * Image view that, on its first draw with a nonzero measured size, paints a radial vignette into a
 * bitmap of that size and shows it as its image. The vignette is clear inside a central circle and
 * darkens toward the edges, with the corners darkest. The bitmap is built once and never rebuilt,
 * so later size changes keep the first gradient.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HollowView extends ImageView {

    private Bitmap bitmap;

    /**
     * Only the RGB part counts; each point's alpha is set separately below.
     */
    int color = 0x000000;

    /**
     * Share of the radius that stays at minAlpha; both alpha values lie in the 0 to 255 range.
     */
    float solidRatio = 0.85f;
    int minAlpha = 0;
    int maxAlpha = 146;

    public HollowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HollowView(Context context) {
        super(context);
    }


    private void drawGradient(double width, double height) {

        // The bitmap, once built, is reused for every later draw.
        if (bitmap != null) return;

        bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.setImageBitmap(bitmap);

        Paint paint = new Paint();
        paint.setColor(color);

        double halfSize;

        if (height < width) {
            // The radius is half the shorter side, so the clear circle fits inside the view.
            halfSize = height / 2;
        } else {
            halfSize = width / 2;
        }

        double solidSize = halfSize * solidRatio;
        double innerSize = halfSize - solidSize;

        double distanceToCenter;

        int diffAlpha = maxAlpha - minAlpha;

        // One drawPoint call per pixel, so the cost grows with width times height.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                distanceToCenter = Math.sqrt(Math.pow(width / 2 - x, 2) + Math.pow(height / 2 - y, 2));
                // Points beyond the circle, such as the corners, are clamped to the radius and all
                // get maxAlpha.
                if (distanceToCenter >= halfSize) distanceToCenter = halfSize;

                int alpha;

                if (distanceToCenter < solidSize) {
                    alpha = minAlpha;
                } else {
                    // Quadratic ramp from minAlpha to maxAlpha across the outer ring. For a 200 by
                    // 100 view, halfSize is 50, solidSize 42.5 and innerSize 7.5. A point 46.25
                    // from the center is halfway through the ring, giving 146 * 0.25 = 36.5, cast
                    // to 36.
                    alpha = (int) (minAlpha + diffAlpha * Math.pow((distanceToCenter - solidSize) / innerSize, 2));
                }

                paint.setAlpha(alpha);
                canvas.drawPoint(x, y, paint);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // Before measurement both sizes are 0, so no zero-sized bitmap is attempted.
        if (width != 0 && height != 0) {
            drawGradient(width, height);
        }

        super.onDraw(canvas);
    }
}
