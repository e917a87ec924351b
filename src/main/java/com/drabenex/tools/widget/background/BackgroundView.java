/*
 * Custom view that builds its background from XML attributes: a background drawable, a pattern
 * drawable, and a flag that sets a gradient background's radius from the screen height. A bitmap
 * pattern is tiled in both directions. When both drawables are given they are stacked in a
 * LayerDrawable with the pattern on top; otherwise whichever one exists is set. With neither, the
 * background is not touched here.
 */
package com.drabenex.tools.widget.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.drabenex.tools.R;

public class BackgroundView extends View {

    /**
     * Made from code with no attributes, so none of the custom background is applied.
     */
    public BackgroundView(Context context) {
        super(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BackgroundView);
        Drawable background = ta.getDrawable(R.styleable.BackgroundView_eterBackgroundRes);
        Drawable pattern = ta.getDrawable(R.styleable.BackgroundView_eterBackgroundPattern);
        // The flag defaults to false, so the radius changes only when the attribute is set to true
        // on a GradientDrawable background.
        boolean isRadial = ta.getBoolean(R.styleable.BackgroundView_eterIsRadial,false);
        ta.recycle();

        if(background != null && background instanceof GradientDrawable && isRadial){
            GradientDrawable drawable = (GradientDrawable)background;
            applyRadialGradient(context, drawable);
        }
        
        if (pattern != null && pattern instanceof  BitmapDrawable){
            BitmapDrawable repeater = (BitmapDrawable) pattern;
            // Repeats the bitmap across the whole view instead of drawing one stretched copy.
            repeater.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }

        if (background != null && pattern != null){
            //we have both background and pattern, so merge them
            Drawable[] drawables = new Drawable[2];
            // Layer 0 is drawn first, so the pattern at index 1 shows over the background.
            drawables[0] = background;
            drawables[1] = pattern;
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            setBackgroundDrawable(layerDrawable);
        }
        else if (background != null){
            //we have only background
            setBackgroundDrawable(background);
        }
        else if (pattern  != null){
            //now we have only pattern, so set it as background
            setBackgroundDrawable(pattern);
        }

    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyRadialGradient(Context context,GradientDrawable drawable){
        //solo se aplica a cuando la orientacion del gradiente es como radial
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Uses the full display height, not this view's size. Example: a height of 1920 px gives a
        // radius of (int)(1920 * 0.7) = 1344 px.
        int height = display.getHeight();

        drawable.setGradientRadius((int)(height * 0.7));
    }

}
