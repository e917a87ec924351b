package com.drabenex.kingdoms.views.horizontalpickerwidget.user;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetSpecialElement;

/**
 * Special element for a random opponent: its label and icon on a yellow selector background.
 */
public class HorizontalPickerWidgetRandomElement extends HorizontalPickerWidgetSpecialElement {

    public HorizontalPickerWidgetRandomElement(Context context) {
        text = context.getResources().getString(R.string.random_opponent);
        drawable = ContextCompat.getDrawable(context, R.drawable.random_opponent_icon);
        backgroundResId = R.drawable.button_yellow_selector;
    }
}
