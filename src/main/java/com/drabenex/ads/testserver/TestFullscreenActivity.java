/*
 * Test fullscreen ad screen with four buttons, each playing a different ending: fail to show,
 * skip, full close with a delayed completion, or silent close. Events reach the caller through a
 * static notifier that newIntent stores before returning the intent. Every instance therefore
 * reports to whatever callback was stored last, not to one carried in the intent.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.ads.core.space.domain.AdSpaceEventType;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Test fullscreen activity for test adapters
 */
public final class TestFullscreenActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * Static, so it outlives each activity instance and is replaced by every newIntent call. It
     * stays null until the first call, and events sent before then are dropped.
     */
    private static Function1<? super AdSpaceEventType, Unit> notifier;

    final void notifyEvent(AdSpaceEventType adSpaceEventType) {
        // Copies the field to a local so the null check and the call see the same callback.
        Function1<? super AdSpaceEventType, Unit> callback = notifier;
        if (callback != null) {
            Unit result = callback.invoke(adSpaceEventType);
        }
    }

    /**
     * Create intent for start new activity. Also, allows send a notifier function for listen on events from activity
     */
    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context, Function1<? super AdSpaceEventType, Unit> notifier) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(notifier, "notifier");
            // Stored before the Intent exists, so the callback is in place by the time onCreate
            // wires the buttons.
            TestFullscreenActivity.notifier = notifier;
            return new Intent(context, TestFullscreenActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the button lookups below, which would otherwise find no
        // views.
        setContentView(R.layout.activity_test_fullscreen);
        ((Button) _$_findCachedViewById(R.id.fail_to_show_button)).
                setOnClickListener(new FailToShowClickListener(this));
        ((Button) _$_findCachedViewById(R.id.skip_button)).setOnClickListener(new SkipClickListener(this));
        ((Button) _$_findCachedViewById(R.id.close_button)).setOnClickListener(new CloseClickListener(this));
        ((Button) _$_findCachedViewById(R.id.close_silently_button)).
                setOnClickListener(new CloseSilentlyClickListener(this));
    }

    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View findViewById = (View) _$_findViewCache.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            _$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }

    final void closeActivity() {
        finish();
    }
}
