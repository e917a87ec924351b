package com.drabenex.kingdoms.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the layout's touches to its gesture detector; a touch is consumed unless it falls inside a
 * clickable hole, which lets it through to the views underneath.
 */
class HoleTouchListener implements View.OnTouchListener {

    final HoleRelativeLayout layout;

    HoleTouchListener(HoleRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return layout.gestureDetector.onTouchEvent(event);
    }
}
