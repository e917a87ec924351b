/*
 * Extends TwitterLoginActivity with the shared TwitterManager and with static intent builders that
 * start this screen from a Context, a platform Fragment or an AndroidX Fragment. During onCreate
 * this activity's own notifier is installed as the current one, and the previous notifier is
 * restored afterwards; each setContentView override then asks that notifier to deliver
 * view-changed callbacks to this activity.
 */
package com.drabenex.tools.social.twitter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of TwitterLoginActivity that assigns twitterManager before the base onCreate runs, and
 * calls injector.notifyViewChanged after every setContentView.
 */
public final class TwitterLoginActivity_ extends com.drabenex.tools.social.twitter.TwitterLoginActivity
    implements HasViews
{

    /**
     * Each activity instance has its own notifier, so the view callbacks of one screen do not
     * reach another.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void initTwitterManager(android.os.Bundle savedInstanceState) {
        // getInstance_ gives the one process-wide manager that it creates on first use, so every
        // login screen shares the same manager and its token state.
        twitterManager = com.drabenex.tools.social.twitter.TwitterManager_.getInstance_(this);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // twitterManager is set before super.onCreate so the base class can use it there. The
        // value returned here is passed back to replaceNotifier after super returns.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injector);
        initTwitterManager(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // injector.notifyViewChanged runs after super.setContentView, so the views of the new content already
        // exist when it is called.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * The overload that is picked decides which caller startForResult uses later.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails only when the caller assigns
     * the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    /**
     * Remembers whether a platform or an AndroidX fragment built it, so the result can go back to
     * that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, com.drabenex.tools.social.twitter.TwitterLoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because getActivity supplies the context for the
            // intent.
            super(fragment.getActivity(), com.drabenex.tools.social.twitter.TwitterLoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), com.drabenex.tools.social.twitter.TwitterLoginActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of preference is an AndroidX fragment, then a platform fragment, then an
            // Activity context; any other context starts the screen with a plain startActivity,
            // and requestCode is dropped because such a context cannot receive a result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    Context context_ = context;
                    if (context_ instanceof Activity) {
                        Activity __activityReference__ = ((Activity) context_);
                        ActivityCompat.startActivityForResult(__activityReference__, intent, requestCode, lastOptions);
                    } else {
                        context_.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
