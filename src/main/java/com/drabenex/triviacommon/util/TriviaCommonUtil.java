package com.drabenex.triviacommon.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Helpers shared by the trivia widgets.
 */
public class TriviaCommonUtil {

    /**
     * Size of the default display in pixels: x is the width, y the height.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
