/*
 * Subclass of VideoViewActivity that fills the inherited videoPath field from the "path" intent
 * extra and tells registered view listeners when the content view is set. In onCreate it makes its
 * own OnViewChangedNotifier the current one, reads the extra, runs the parent's onCreate and then
 * restores the previous notifier, so views registered during the parent's onCreate attach to this
 * instance's helper. The nested IntentBuilder makes intents aimed at this class, and its setPath
 * stores the same "path" extra that readPathExtra later reads back.
 */
package com.drabenex.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoViewActivity_
    extends VideoViewActivity
    implements HasViews
{

    /**
     * Collects the listeners registered while it is the current notifier; the setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier it replaced, which is restored after
        // super.onCreate. The extra is read before super.onCreate, so videoPath is already set
        // while the parent's onCreate runs.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        loadArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    private void loadArguments(Bundle savedInstanceState) {
        readPathExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload calls injectionHelper.notifyViewChanged(this) only after the layout is set.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static VideoViewActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new VideoViewActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back (repeat count 0), and only when SdkVersionHelper.getSdkInt() is below 5, calls
        // onBackPressed; the event still goes to super either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves videoPath unchanged when the intent has no extras or no "path" key; a key mapped to
     * null sets it to null.
     */
    private void readPathExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != (null)) {
            if (extras_.containsKey("path")) {
                super.videoPath = (extras_.getString("path"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the path so videoPath follows the replacement intent; a new intent without
        // "path" keeps the old value.
        super.setIntent(newIntent);
        readPathExtra();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<VideoViewActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, VideoViewActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment set, the fragment starts the activity, so the result comes back to
            // that fragment rather than to the context's activity.
            if (fragment!= (null)) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public VideoViewActivity_.IntentBuilder setPath(String path) {
            // The key must stay "path" to match the lookup in readPathExtra.
            return super.extra("path", path);
        }

    }

}
