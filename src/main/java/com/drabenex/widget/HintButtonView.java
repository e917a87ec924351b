package com.drabenex.widget;

import android.content.Context;
import android.view.View;

/**
 * Hint shown under a button to tell what it does; it closes when tapped, touched outside or when
 * its screen stops.
 */
public class HintButtonView extends TooltipPopup {

    public HintButtonView(Context context) {
        super(context);
    }

    public void setHintText(String text) {
        setText(text);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void onStop() {
        hide();
    }
}
