/*
 * Subclass of DashboardTabsActivity that fills in its shared collaborators (logging, data sources,
 * achievements, badges, tutorial) and offers a builder for intents that open it. Each collaborator
 * comes from its class's getInstance_ with this activity as context. onCreate sets these fields
 * before the superclass's onCreate runs, with this activity's view-change notifier installed for
 * that span and the previous one restored afterwards. The nested builder starts the activity from
 * a fragment, an activity or a bare context, picking the launch call by which one it holds.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.achievements.ui.AchievementsManager_;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SocialDatasource_;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardTabsActivity_ extends DashboardTabsActivity {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the notifier being replaced so it can be put back once creation is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The collaborators are assigned before super.onCreate, so they are already set while it
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
        gameDataSource = GameDataSource_.getInstance_(this);
        socialDataSource = SocialDatasource_.getInstance_(this);
        achievementsManager = AchievementsManager_.getInstance_(this);
        badgeManager = NotificationBadgeManager_.getInstance_(this);
        tutorialManager = TutorialManager_.getInstance_(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, DashboardTabsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DashboardTabsActivity_.class);
            // Holding the fragment lets startForResult send the result back to the fragment rather
            // than its activity.
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment comes first, then an activity; a plain context cannot receive a result,
            // so the request code is dropped and the activity is simply started.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
