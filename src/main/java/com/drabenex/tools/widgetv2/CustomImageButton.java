/*
 * An image button that fakes a raised look by moving padding between top and bottom using the 3D
 * heights from the TextViewFont attributes. The constructors save the XML top and bottom padding
 * first, and drawableStateChanged reapplies updatePadding on every press change, always starting
 * from those saved values.
 */
package com.drabenex.tools.widgetv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.drabenex.tools.R;

public class CustomImageButton extends ImageButton {


    private final int paddingBottom;
    private final int paddingTop;
    private int height3dNormal;
    private int height3dPressed;

    public CustomImageButton(Context context) {
        super(context);
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        initAttributes(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        initAttributes(context, attrs);
    }

    /**
     * Package-private and called only by the attribute constructors; missing heights default to 0,
     * which leaves the padding as in XML.
     */
    void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        height3dNormal = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dNormal, 0);
        height3dPressed = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dPressed, 0);
        a.recycle();
        updatePadding();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updatePadding();
    }

    private void updatePadding() {
        // Only pressed counts here, not selected, and there is no 3D switch, so the offsets always
        // apply. Left and right padding are kept as absolute sides, not start and end.
        if (isPressed()) {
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
