/*
 * A view that declares AdCallbacks but adds no behaviour: its constructor forwards to View and
 * setEventListener ignores the listener, so no events are raised.
 */
package com.drabenex.adsinterface.dummy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.AdCallbacks;
import com.drabenex.adsinterface.events.AdEventListener;

public class AdDummyNativeView
        extends View
        implements AdCallbacks
{
    public AdDummyNativeView(Context context, AttributeSet set)
    {
        super(context, set);
    }

    public void setEventListener(AdEventListener listener)
    {
    }
}
