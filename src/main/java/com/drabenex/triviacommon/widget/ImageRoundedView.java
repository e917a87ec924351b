/*
 * An ImageView that clips what it draws to a rounded rectangle and shows bitmaps as rounded
 * drawables. The field radius is read from the eterRadiusSize attribute at construction and is
 * recomputed in onMeasure as 2.05% of the measured width once the view has been laid out. The clip
 * in onDraw uses a fixed 20 px corner, while setImageBitmap wraps each bitmap in a
 * RoundedBitmapDrawable. onMeasure then resets the corner of any such drawable on every measure
 * pass.
 */
package com.drabenex.triviacommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.drabenex.triviacommon.R;

public class ImageRoundedView extends ImageView {

    private int radius = 0;
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private Path path;
    private int lastHeight = 0;

    public ImageRoundedView(Context context) {
        super(context);
        loadRadius(null);
    }

    public ImageRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadRadius(attrs);
    }

    public ImageRoundedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadRadius(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageRoundedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadRadius(attrs);
    }

    private void loadRadius(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ImageRoundedView,
                0, 0);
        // The fallback is a dimension resource converted to whole pixels, used when the attribute
        // is absent and always when attrs is null (the one-argument constructor).
        int defaultRadioSize = getResources().getDimensionPixelSize(R.dimen.tc_distance_7dp);

        radius = a.getDimensionPixelSize(R.styleable.ImageRoundedView_eterRadiusSize,defaultRadioSize);
        // The TypedArray must be recycled only after the value has been read from it.
        a.recycle();
    }

    public float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the screen's density scale, so at 480 dpi the scale is 3 and 30 px
        // gives 10.
        return px / (metrics.densityDpi / 160f);
    }

    public int getRadius(){
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Path clippingPath = new Path();
        final RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // This local shadows the field, so the clip corner is 20 px whatever radius holds.
        final int radius = 20;
        clippingPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the image is drawn inside the rounded
        // shape.
        canvas.clipPath(clippingPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The sizes come straight from the measure specs, not from the dimensions super just set.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // getWidth and getHeight stay 0 until the first layout, so the first measure pass skips
        // this block. For a width of 400 the radius becomes (int) 8.2 = 8.
        if(getWidth()>0 && getHeight()>0){
            radius = (int) (measuredWidth * 0.0205);
            path = new Path();
            path.addRoundRect(new RectF(0, 0, measuredWidth,
                                        measuredHeight), radius,radius, Path.Direction.CW);
            // A redraw is requested only when the height differs from the previous pass.
            if(lastHeight != measuredHeight){
                lastHeight = measuredHeight;
                invalidate();
            }
        }
        // The height is recorded on every pass, including the first, so the next pass has a
        // baseline to compare against.
        lastHeight = measuredHeight;

        RoundedBitmapDrawable drawable = getDrawable() instanceof RoundedBitmapDrawable
                ? (RoundedBitmapDrawable) getDrawable() : null;
        if (drawable != null) {
            // The corner is 7 divided by the density scale, e.g. 3.5 at 320 dpi.
            drawable.setCornerRadius(convertPixelsToDp(7, getContext()));
            setImageDrawable(drawable);
        }
    }



    @Override
    public void setImageBitmap(Bitmap bm) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bm);
        // Before layout getWidth is 0, so a bitmap set that early gets a 0 corner until onMeasure
        // resets it.
        drawable.setCornerRadius((int) (getWidth()*0.0205));
        super.setImageDrawable(drawable);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

}
