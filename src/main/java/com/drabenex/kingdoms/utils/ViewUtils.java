package com.drabenex.kingdoms.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View helpers of the game screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Runs the closure once the view has been laid out, so its size and position are known.
     */
    public static void executeAfterLayoutIsDrawn(final View view, final Closure closure) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                closure.execute();
            }
        });
    }
}
