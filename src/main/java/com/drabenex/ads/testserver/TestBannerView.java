/*
 * Placeholder banner view that inflates a test layout into itself and resizes the ad child to a
 * 320 by 50 dp box centered horizontally. It also keeps a lazy id-to-view cache for repeated
 * lookups.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom view
 */
public final class TestBannerView extends FrameLayout {
    private HashMap _$_findViewCache;

    /**
     * Default constructor
     *
     * @param context the context for creating Views
     */
    public TestBannerView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflation must come first, since layoutAdView looks up a child from that layout and the
        // null check there throws if the child is missing.
        inflateLayout(context);
        layoutAdView();
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.test_banner_view, this);
    }

    private void layoutAdView() {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(dpToPx(320), dpToPx(50), Gravity.CENTER_HORIZONTAL);

        View adView = findViewById(R.id.test_banner_view_ad);
        Intrinsics.checkExpressionValueIsNotNull(adView, "findViewById<View>(R.id.test_banner_view_ad)");
        adView.setLayoutParams(params);
    }

    private int dpToPx(int dp) {
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
        // Uses the system display density and truncates. At density 2.75, 320 dp gives 880 px and
        // 50 dp gives 137.5, cut to 137.
        return (int) (dp * resources.getDisplayMetrics().density);
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so ids with no view are looked up again on every call.
        View findViewById = (View) _$_findViewCache.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            _$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }
}
