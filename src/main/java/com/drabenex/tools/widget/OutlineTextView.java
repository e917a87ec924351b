/*
 * Text view that draws outlined text. Each draw lays out the text twice with StaticLayout: first
 * with a stroke paint in the outline color and shadow, then with a fill paint in the text color on
 * top. Both layouts are centered across the view's width. initPaints derives the two paints from
 * the view's current size, color and typeface, and each setter that changes one of these, or the
 * outline or shadow, rebuilds them. Only the attribute constructor reads the outline and shadow
 * attributes.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.drabenex.tools.R;

public class OutlineTextView extends CustomFontTextView {
    private TextPaint outlinePaint;
    private TextPaint fillPaint;
    /**
     * These field defaults, 15px and opaque black, apply to the context-only and three-argument
     * constructors. The attribute constructor defaults to 3px and opaque white instead.
     */
    private int outlineWidth = 15;
    private int outlineColor = 0xff000000;

    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;
    private boolean includePad = true;

    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;
    private int shadowColor;

    public OutlineTextView(Context context) {
        super(context);
        // The parent's applyAttributes may call setTypeface through setCustomFont, and setTypeface
        // is overridden here. That call happens before this class's field initializers run, so the
        // paints built then use zero outline values. Each constructor therefore rebuilds the
        // paints once the fields hold their final values.
        initPaints();
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.OutlineTextView);
        // Shadow values are read as plain floats. The shadow is applied only to the outline paint,
        // so the fill casts none.
        outlineWidth = a.getDimensionPixelSize(R.styleable.OutlineTextView_eterOutlineSize, 3);
        outlineColor = a.getColor(R.styleable.OutlineTextView_eterOutlineColor, 0xffffffff);
        shadowDx = a.getFloat(R.styleable.OutlineTextView_eterOutlineShadowDx, 0);
        shadowDy = a.getFloat(R.styleable.OutlineTextView_eterOutlineShadowDy, 0);
        shadowRadius = a.getFloat(R.styleable.OutlineTextView_eterOutlineShadowRadius, 0);
        shadowColor = a.getColor(R.styleable.OutlineTextView_eterOutlineShadowColor, 0);
        initPaints();
        a.recycle();
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new TextPaint();
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(getTextSize());
        // Uses the default color of the color state list, so pressed or disabled color states do
        // not change the fill.
        fillPaint.setColor(getTextColors().getDefaultColor());
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(getTypeface());

        outlinePaint = new TextPaint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setTextSize(getTextSize());
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setTypeface(getTypeface());
        outlinePaint.setStrokeWidth(outlineWidth);
        outlinePaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the parent's rotation and its usual text drawing do not
        // run. Text is drawn from the canvas origin with no padding offset and wraps at the full
        // view width. Two layouts are built on every draw.
        StaticLayout layoutbackground = new StaticLayout(getText(),
                outlinePaint, getWidth(), Layout.Alignment.ALIGN_CENTER,
                spacingMultiplier, spacingAdd, includePad);

        layoutbackground.draw(canvas);

        // Drawing the fill second covers the half of the stroke that lies inside the glyphs, so
        // only the outer half of outlineWidth shows.
        StaticLayout layoutforeground = new StaticLayout(getText(), fillPaint,
                getWidth(), Layout.Alignment.ALIGN_CENTER, spacingMultiplier,
                spacingAdd, includePad);

        layoutforeground.draw(canvas);
    }

    public void setOutline(int width, int color) {
        outlineWidth = width;
        outlineColor = color;
        requestLayout();
        invalidate();
        // The new width and color reach outlinePaint only through this rebuild.
        initPaints();
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        requestLayout();
        invalidate();
        initPaints();
    }

    /**
     * An overload taking String, not an override. Other setText forms skip the extra layout
     * request made here.
     */
    public void setText(String text) {
        super.setText(text);
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        invalidate();
        initPaints();
    }

    @Override
    public void setTextSize(float size) {
        // Covers only the one-argument form. The parent's refitText uses setTextSize(int, float),
        // which does not rebuild these paints.
        super.setTextSize(size);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The parent's setCustomFont calls this form, so a font chosen by name reaches both
        // paints.
        super.setTypeface(tf);
        requestLayout();
        invalidate();
        initPaints();
    }
}
