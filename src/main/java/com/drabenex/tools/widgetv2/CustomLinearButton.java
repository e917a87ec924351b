/*
 * A LinearLayout used as a button that can force a square size and fakes a raised look by shifting
 * padding from bottom to top while pressed or selected. Constructors save the XML top and bottom
 * padding before initAttributes, and drawableStateChanged reapplies updatePadding from those saved
 * values on each state change.
 */
package com.drabenex.tools.widgetv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.drabenex.tools.R;

public class CustomLinearButton extends LinearLayout {


    private boolean isSquare;
    private boolean is3D;
    private final int paddingBottom;
    private final int paddingTop;
    private int height3dNormal;
    private int height3dPressed;

    public CustomLinearButton(Context context) {
        super(context);
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
    }

    /**
     * There is no three-argument constructor here; the one-argument form reads no attributes,
     * leaving is3D and isSquare false.
     */
    public CustomLinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        is3D = a.getBoolean(R.styleable.TextViewFont_eterIs3d, true);
        isSquare = a.getBoolean(R.styleable.TextViewFont_eterSquare, false);
        height3dNormal = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dNormal, 0);
        height3dPressed = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dPressed, 0);
        a.recycle();
        updatePadding();
    }

    /**
     * Converts dp to pixels and truncates toward zero: 10 dp at density 1.5 gives 15, and 3 dp at
     * 1.5 gives 4 from 4.5.
     */
    public int dipsToPixels(int dipValue, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updatePadding();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides get one spec, so width and height resolve alike. Width 400 with height 300
        // passes the height spec twice, giving 300 by 300; a height size of 0 keeps the width
        // spec.
        if (isSquare) {

            int size = MeasureSpec.getSize(widthMeasureSpec);
            int size2 = MeasureSpec.getSize(heightMeasureSpec);

            // Use the smaller dimension's spec for both sides
            if (size > size2 && size2 > 0) {
                widthMeasureSpec = heightMeasureSpec;
            }
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void updatePadding() {
        if (is3D) {
            if (isPressed() || isSelected()) {
                setPadding(getPaddingLeft(),
                        paddingTop + (height3dNormal - height3dPressed),
                        getPaddingRight(),
                        paddingBottom + height3dPressed);
            } else {
                setPadding(getPaddingLeft(),
                        paddingTop,
                        getPaddingRight(),
                        paddingBottom + height3dNormal);
            }
        }
    }

    /**
     * Only stores the flag; padding changes at the next drawable state change, and turning it off
     * leaves whatever padding was last applied.
     */
    public void setIs3D(boolean is3D) {
        this.is3D = is3D;
    }
}
