/*
 * A plain view with no drawing or behaviour of its own: both constructors only pass through to
 * View, and the event listener setter ignores its argument.
 */
package com.drabenex.adsinterface.dummy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.events.AdEventListener;

public class AdDummyNativeAdView extends View
{
    public AdDummyNativeAdView(Context context, AttributeSet set)
    {
        super(context, set);
    }

    public AdDummyNativeAdView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setAdEventListener(AdEventListener eventListener)
    {
    }
}
