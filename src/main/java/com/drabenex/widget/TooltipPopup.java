/*
 * Builds one TextView with white text, the tooltip background and equal padding, and wraps it in a
 * PopupWindow sized to its content; setText writes into that view, while showAsDropDown and hide
 * show and dismiss that single window.
 */
package com.drabenex.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabenex.R;

/**
 * A short text that pops up under a view; a touch outside or hide closes it.
 */
public class TooltipPopup {

    private final PopupWindow popup;
    private final TextView textView;

    public TooltipPopup(Context context) {
        textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.widget_tooltip_background);
        textView.setTextColor(Color.WHITE);
        // Padding is a dimension resource in pixels, the same on all four sides.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.widget_tooltip_padding);
        textView.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showAsDropDown(android.view.View anchor) {
        popup.showAsDropDown(anchor);
    }

    public void hide() {
        popup.dismiss();
    }
}
