package com.drabenex.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity built on VideoViewActivity that reads the "path" extra into videoPath before the
 * parent's onCreate and again whenever setIntent replaces the intent.
 */
public final class VideoViewActivity_
    extends VideoViewActivity
    implements org.a.a.b.a_2
{

    private final org.a.a.b.c_2 injectionHelper = new org.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.b.c_2 previousValue = org.a.a.b.c_2.a(injectionHelper);
        // Runs before super.onCreate so videoPath is already set when the parent's onCreate uses
        // it.
        loadArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Passes back the value returned by the call before loadArguments, after the parent's
        // onCreate has finished.
        org.a.a.b.c_2.a(previousValue);
    }

    private void loadArguments(Bundle savedInstanceState) {
        readPathExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload calls injectionHelper.a(this) only after the layout is set.
        injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.a(this);
    }

    public static VideoViewActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new VideoViewActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back (repeat count 0), and only when b_2.a() is below 5, calls
        // onBackPressed; the event still goes to super either way.
        if ((org.a.a.b_2.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readPathExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras, or no "path" key, videoPath keeps its previous value; a present key with
        // a null value sets it to null.
        if (extras_ != (null)) {
            if (extras_.containsKey("path")) {
                super.videoPath = (extras_.getString("path"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-read so the path follows the new intent.
        readPathExtra();
    }

    public static class IntentBuilder
        extends org.a.a.a.a_2<VideoViewActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, VideoViewActivity_.class);
        }

        @Override
        public void a(int requestCode) {
            if (fragment!= (null)) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                super.a(requestCode);
            }
        }

        public VideoViewActivity_.IntentBuilder setPath(String path) {
            // Stores the value under "path", the same key readPathExtra reads.
            return super.a("path", path);
        }

    }

}
