/*
 * A view that satisfies the AdsProvider contract with methods that do nothing. Loading, incentive
 * setup, showing, placement and destroy have no effect, and the listener and callbacks passed in
 * are never called.
 */
package com.drabenex.adsinterface.dummy;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.adsinterface.AdsProvider;
import com.drabenex.adsinterface.IncentiveData;
import com.drabenex.adsinterface.events.AdEventListener;

public class AdDummyInterstitialView
        extends View implements AdsProvider
{
    public AdDummyInterstitialView(Context context, AttributeSet set)
    {
        super(context, set);
    }

    @Override
    public void loadInterstitial(Activity activity, InterstitialListener listener,
                                 String placement)
    {
    }

    @Override
    public void setIncentivized(long interstitialId, IncentiveData incentivized)
    {
    }

    @Override
    public void showInterstitial(ShowCallback callback)
    {
    }

    @Override
    public void showRewardedVideo(ShowCallback callback, String placement)
    {
    }

    @Override
    public boolean isInterstitialLoaded()
    {
        // Returns false whatever loadInterstitial was given, since this class never loads
        // anything.
        return false;
    }

    /**
     * Takes the listener and drops it, so no ad events are ever sent.
     */
    public void setEventListener(AdEventListener listener)
    {

    }

    @Override
    public void destroy()
    {
    }

    public void setPlacement(String adId)
    {
    }
}
