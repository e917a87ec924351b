/*
 * Converts density-independent pixels to screen pixels, either through a Context that is passed in
 * or through one stored by init. init must run before any overload that takes no Context.
 */
package com.drabenex.tools.utils;

import android.content.Context;
import android.util.TypedValue;

public class MetricsHelper {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static float dipsToPixels(int dips, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics());
    }

    /**
     * Truncates toward zero: at density 1.5, 3 dp is 4.5 px and the method returns 4.
     */
    public static int dipsToPixelsInt(int dips) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, appContext.getResources().getDisplayMetrics());
    }

    public static float dipsToPixels(int dips) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, appContext.getResources().getDisplayMetrics());
    }

    public static int dipsToPixelsInt(float dips) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, appContext.getResources().getDisplayMetrics());
    }
}
