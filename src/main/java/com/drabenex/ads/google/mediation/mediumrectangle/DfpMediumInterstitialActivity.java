/*
 * Full-screen activity that displays a medium-rectangle interstitial. It reads the container id
 * from its intent extra and moves the ViewGroup registered under that id in
 * DfpMediumRectangleInterstitial.ViewContainers into its ScrollView. It reports opened when
 * created and closed when finished to the listener registered under the same id. Finishing also
 * removes the container from the registry. Companion.newIntent builds the intent that carries the
 * id.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.admob.R;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;

import java.util.HashMap;

public final class DfpMediumInterstitialActivity extends AppCompatActivity {

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Memoizes findViewById per id. A null result is stored, but the null check repeats the lookup
     * on every later call for that id.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }

    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the cached lookups in attachContainer and setListeners can
        // find their views.
        setContentView(R.layout.dfp_medium_interstitial_activity);

        attachContainer();
        setListeners();
        notifyAdOpened();
    }

    @Override
    public void finish() {
        super.finish();
        notifyAdClosed();
        // The close notification runs before the registry entry is removed.
        DfpMediumRectangleInterstitial.ViewContainers.INSTANCE.destroy(getInterstitialId());
    }

    private void attachContainer() {
        ViewGroup container = DfpMediumRectangleInterstitial.ViewContainers.INSTANCE.get(getInterstitialId());
        if(container != null) {
            ViewParent containerParent = container.getParent();
            ViewGroup parent = containerParent instanceof ViewGroup ? (ViewGroup) containerParent : null;
            // On Android, a view with a parent cannot be added to another parent. The old parent
            // is therefore emptied first, and the ScrollView, which accepts a single direct child,
            // receives the container.
            if (parent != null)
                parent.removeAllViews();

            ((ScrollView) _$_findCachedViewById(R.id.root)).addView(container);
        }
    }

    private void notifyAdClosed() {
        CustomEventListener listener = DfpMediumRectangleInterstitial.Companion.getListener(getInterstitialId());
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void notifyAdOpened() {
        CustomEventListener listener = DfpMediumRectangleInterstitial.Companion.getListener(getInterstitialId());
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    private void setListeners() {
        ((ImageButton) _$_findCachedViewById(R.id.close_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String getInterstitialId() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Null when the intent carries no extras.
        return extras != null ? extras.getString("interstitial_id") : null;

    }

    public static final class Companion {
        private Companion() {}

        public final Intent newIntent(Context context, String interstitialId) {
            Intent intent = new Intent(context, DfpMediumInterstitialActivity.class);
            // This key must match the one read in getInterstitialId.
            intent.putExtra("interstitial_id", interstitialId);
            return intent;
        }
    }
}
