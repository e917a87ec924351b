/*
 * Base FrameLayout for banner views that can show a fallback layout in place of an ad.
 * showDefaultView and hideDefaultView post their work to a Handler created with the view: the
 * fallback is inflated once and after that only its visibility changes. Tapping the fallback opens
 * a URI supplied by the application object. Subclasses report events through adEventListener,
 * which is a no-op until setEventListener replaces it.
 */
package com.drabenex.adsinterface;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.R;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.NoOpEventListener;
import com.drabenex.utils.Logger;

public abstract class AdBannerDefaultView extends FrameLayout implements AdBannerView {

    private static final String TAG = AdBannerDefaultView.class.getSimpleName();
    /**
     * Bound to the looper of the thread that constructs the view, so the posted show and hide work
     * runs there.
     */
    private final Handler mHandler = new Handler();
    private View mDefaultView;
    protected AdEventListener adEventListener = new NoOpEventListener();

    public AdBannerDefaultView(Context context) {
        super(context);
    }

    public AdBannerDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void showDefaultView(final Context context) {

        // The view is created and shown on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Created on the first show and reused afterwards, so repeated shows never add a
                // second copy.
                if (mDefaultView == null) {
                    mDefaultView = getDefaultView(context);
                    addView(mDefaultView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }

                mDefaultView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void hideDefaultView() {

        // Checked on the calling thread: a hide issued before the first show has run is ignored,
        // and the view then becomes visible once the queued show runs.
        if (mDefaultView != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDefaultView.setVisibility(View.GONE);
                }
            });
        }
    }

    private View getDefaultView(final Context context) {

        // Inflated with no parent; addView supplies full width and wrapped height.
        final View defaultView = LayoutInflater.from(context).inflate(R.layout.default_ad_layout, null);

        defaultView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The Application must implement AdClickUrlProvider; otherwise the
                    // ClassCastException is caught and the tap does nothing, as it also does for a
                    // null URI or a failed startActivity.
                    AdClickUrlProvider urlProvider = (AdClickUrlProvider) view.getContext().getApplicationContext();
                    Uri url = urlProvider.getDefaultAdUri();
                    if (url != null) {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url));
                    }
                } catch (Exception e) {
                }
            }
        });
        return defaultView;
    }

    public void setEventListener(AdEventListener eventListener) {
        this.adEventListener = eventListener;
        // A null listener throws NullPointerException here, after the field has already been set.
        Logger.log(TAG, "Listener has been attached: " + eventListener.getClass().getSimpleName());
    }
}
