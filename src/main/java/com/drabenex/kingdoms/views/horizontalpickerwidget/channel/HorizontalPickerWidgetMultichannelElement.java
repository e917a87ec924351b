/*
 * Describes the picker's multichannel special entry: a label from the multichannel string, an icon
 * from the multichannel drawable, and the yellow button selector as its background resource id.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.channel;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetSpecialElement;

public class HorizontalPickerWidgetMultichannelElement extends HorizontalPickerWidgetSpecialElement {

    public HorizontalPickerWidgetMultichannelElement(Context context) {
        text = context.getResources().getString(R.string.multichannel);
        drawable = ContextCompat.getDrawable(context, R.drawable.multichannel_icon);
        backgroundResId = R.drawable.button_yellow_selector;
    }

}
