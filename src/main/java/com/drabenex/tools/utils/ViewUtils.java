/*
 * Tears down a view tree to release its drawables and bitmaps, and builds color-matrix filters
 * that paint a drawable in one solid color. unbindDrawables works depth-first: it detaches
 * backgrounds, recycles ImageView bitmaps, and empties each group after its children are handled.
 */
package com.drabenex.tools.utils;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabenex.utils.Logger;

public class ViewUtils {
    public static void unbindDrawables(View view) {
    	if (view == null){
    		return;
    	}
        try {
			// Clearing the callback first stops the background drawable from holding a reference
			// back to this view.
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
				view.setBackgroundResource(0);
			}
			if (view instanceof ViewGroup) {
				// Children must be visited before removeAllViews, because after it runs they can
				// no longer be reached.
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
			if (view instanceof ImageView) {
				// Recycling affects every holder of the bitmap, so other views that share this
				// BitmapDrawable must not draw it afterwards.
				if (((ImageView)view).getDrawable() != null && ((ImageView) view).getDrawable() instanceof BitmapDrawable) 
				    ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().recycle();
				((ImageView) view).setImageDrawable(null);
			}
            view.destroyDrawingCache();
        } catch (Exception e){
            // Failures are logged and swallowed, which can leave the tree only partly torn down.
            Logger.e("ViewUtils.unbindDrawables", "/*********************************************************************************************************/");
            Logger.e("ViewUtils.unbindDrawables", "/**************** Exception for view " + e.getMessage(), e);
            Logger.e("ViewUtils.unbindDrawables", "/*********************************************************************************************************/");
        }
    }
	
	public ColorFilter getSolidColorFilter(int color){
		float r = (color & 0x00FF0000) / 0xFFFF;
        float g = (color & 0x0000FF00) /  0xFF;
        float b = color & 0x000000FF;
        // The color rows have zeros in their first four columns, so the source RGB is ignored and
        // each channel takes its offset. The alpha row keeps the source alpha.
        float[] colorArray = new float[] {
    		    0, 0, 0, 0, r,  
    		    0, 0, 0, 0, g,  
    		    0, 0, 0, 0, b,  
    		    0, 0, 0, 1, 0	
    	};
		
	    return new ColorMatrixColorFilter(colorArray);

	}
	
	public Drawable tintDrawable(Drawable drawable, int color) {
        float r = (color & 0x00FF0000) /  0xFFFF;
        float g = (color & 0x0000FF00) /  0xFF;
        float b = color & 0x000000FF;
        float[] colorArray = new float[]{
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0
        };

        // Replaces any filter already set on the drawable, changes the instance passed in, and
        // returns that same instance.
        drawable.setColorFilter(new ColorMatrixColorFilter(colorArray));

        return drawable;
    }
}
