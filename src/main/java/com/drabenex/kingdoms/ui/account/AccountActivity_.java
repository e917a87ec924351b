/*
 * Generated subclass that supplies AccountActivity's fields at runtime. onCreate assigns
 * canalesDataSource, the Facebook manager and the sound manager before the inherited onCreate
 * runs, with viewBinder installed as the current notifier meanwhile. Each setContentView variant
 * notifies viewBinder after the view is set, and IntentBuilder_ builds launch intents from a
 * Context or either kind of fragment.
 */
package com.drabenex.kingdoms.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountActivity_
    extends AccountActivity
    implements HasViews
{

    /**
     * Installed as the current notifier only while onCreate runs.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Each field comes from its getInstance_ with this activity as the Context; savedInstanceState
     * is not read.
     */
    private void initFields(Bundle savedInstanceState) {
        canalesDataSource = CanalesDataSource_.getInstance_(this);
        facebookManager = FacebookManager_.getInstance_(this);
        soundManager = com.drabenex.gamescommon.sounds.SoundManager_.getInstance_(this);
    }

    public static AccountActivity_ .IntentBuilder_ intent(Context context) {
        return new AccountActivity_ .IntentBuilder_(context);
    }

    public static AccountActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new AccountActivity_ .IntentBuilder_(fragment);
    }

    public static AccountActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AccountActivity_ .IntentBuilder_(fragment);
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewBinder, assigns fields, runs the inherited onCreate, then restores the
        // previous notifier; the fields are set before any inherited lifecycle code runs.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    /**
     * Builds intents for AccountActivity_ and records the fragment it came from, if any, so
     * results return to that fragment.
     */
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AccountActivity_.class);
        }

        /**
         * The fragment's activity becomes the Context; a fragment that is not attached yet gives a
         * null activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AccountActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AccountActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, then platform fragment, then an Activity context;
            // lastOptions is passed along on every path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot receive results, so the intent
                        // is started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
