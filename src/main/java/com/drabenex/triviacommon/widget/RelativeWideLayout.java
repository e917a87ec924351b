/*
 * A RelativeLayout that forces a 16:9 shape whenever at least one dimension is measured EXACTLY.
 * The missing or overridden side is derived from the exact one, and both specs are then passed to
 * the normal RelativeLayout measurement. When neither side is exact, measurement is left to
 * RelativeLayout unchanged.
 */
package com.drabenex.triviacommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeWideLayout extends RelativeLayout {

    public RelativeWideLayout(Context context) {
        super(context);
    }

    public RelativeWideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeWideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RelativeWideLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        boolean setWidthAsHeight = false;

        if(heightMode == MeasureSpec.EXACTLY) {
            // Height is the driver only when width is not exact or is exactly 0. For example, an
            // exact height of 900 with an AT_MOST width gives an exact width of 1600.
            setWidthAsHeight = widthMode != MeasureSpec.EXACTLY || widthSize == 0;
        } else if(widthMode != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if(setWidthAsHeight) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (16f / 9f * heightSize), MeasureSpec.EXACTLY);
        } else {
            // This branch is also taken when both sides are exact, so the given height is
            // replaced. For example, an exact width of 1080 gives a height of (int) 607.5 = 607.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / (16f / 9f)), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
