/*
 * A FrameLayout that fulfils the AdView2 contract with empty methods. Start, stop and destroy do
 * nothing, and the listener and placement passed in are dropped, so it lays out as an empty
 * container.
 */
package com.drabenex.adsinterface.dummy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabenex.adsinterface.AdView2;
import com.drabenex.adsinterface.events.AdEventListener;

public class AdDummyView
        extends FrameLayout
        implements AdView2
{
    public AdDummyView(Context context, AttributeSet set)
    {
        super(context, set);
    }

    /**
     * Ignores both the context and the ad id, so nothing is requested.
     */
    @Override
    public void start(Context context, String adId)
    {
    }

    @Override
    public void stop()
    {
    }

    @Override
    public void destroy()
    {
    }

    public void setEventListener(AdEventListener listener)
    {
    }

    public void setPlacement(String adId)
    {
    }
}
