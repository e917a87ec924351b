/*
 * Adds dependency setup and view-change notification to the achievements activity in the
 * AndroidAnnotations style. During onCreate it swaps in its own notifier, fills the credentials
 * and achievements managers from their singletons, runs the parent's onCreate, then restores the
 * previous notifier. Every setContentView overload notifies listeners after the content is set.
 * The nested IntentBuilder_ builds intents for this activity from a context, a support fragment or
 * a platform fragment, and picks the matching way to start it for a result.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseAchievementsActivity_ extends BaseAchievementsActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static BaseAchievementsActivity_.IntentBuilder_ intent(Context context) {
        return new BaseAchievementsActivity_.IntentBuilder_(context);
    }

    public static BaseAchievementsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BaseAchievementsActivity_.IntentBuilder_(supportFragment);
    }

    public static BaseAchievementsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BaseAchievementsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigning the managers before super.onCreate lets code that runs during the parent's
        // creation see them non-null.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        credentialsManager = CredentialsManager_.getInstance_(this);
        achievementsManager = AchievementsManager_.getInstance_(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier's listeners look up views in this activity's content.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BaseAchievementsActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these two fields; startForResult checks them in
         * order so the result is routed back to the fragment that asked.
         */
        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, BaseAchievementsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BaseAchievementsActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BaseAchievementsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so it starts the
                    // activity normally and the request code is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, this.lastOptions);
                    }
                }
            }
            // The returned starter wraps the context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

}
