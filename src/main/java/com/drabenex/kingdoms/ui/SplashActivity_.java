/*
 * Generated subclass that wires SplashActivity at runtime. onCreate assigns the credentials
 * manager, analytics logger, sound manager and user analytics before the inherited onCreate uses
 * them. Any setContentView call fires onViewChanged, which binds splashImage and runs afterViews.
 * Splash music is moved onto a background executor through SplashInitTask, and IntentBuilder_
 * builds launch intents from a Context or either kind of fragment.
 */
package com.drabenex.kingdoms.ui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics_;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its view listener; it is the current notifier only while onCreate
     * runs.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public static SplashActivity_.IntentBuilder_ intent(Context context) {
        return new SplashActivity_.IntentBuilder_(context);
    }

    @Override
    protected void playSplashMusic() {
        // Queues the playback with no delay and returns at once, so onCreate is not held up; the
        // task calls back into callSuperPlaySplashMusic.
        BackgroundExecutor.execute(new SplashInitTask(this, "", 0L, ""));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewBinder the current notifier lets registerOnViewChangedListener in initFields
        // attach this activity to it; the previous notifier is put back after the inherited
        // onCreate.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Fields must be set before super.onCreate, because SplashActivity.onCreate reads
        // credentialsManager and starts music before calling its own super.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Runs only once a content view exists, so the lookup can find R.id.splash_img; a layout
        // without that id leaves splashImage null.
        splashImage = ((ImageView) viewFinder.internalFindViewById(R.id.splash_img));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the view is set, which in turn calls
        // onViewChanged.
        viewBinder.notifyViewChanged(this);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        credentialsManager = com.drabenex.gamescommon.login.datasource.CredentialsManager_.getInstance_(this);
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
        soundManager = com.drabenex.gamescommon.sounds.SoundManager_.getInstance_(this);
        userAnalytics = com.drabenex.kingdoms.tracking.KingdomsUserAnalytics_.getInstance_(this);
    }

    public static SplashActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SplashActivity_.IntentBuilder_(fragment);
    }

    public static SplashActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new SplashActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    // Runs the inherited music playback; called from the background task
    void callSuperPlaySplashMusic() {
        super.playSplashMusic();
    }

    /**
     * Builds intents for SplashActivity_ and remembers the fragment it was created from, if any,
     * so a result comes back to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SplashActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, then platform fragment, then an Activity context;
            // any other Context starts without a request code, so no result is delivered.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
