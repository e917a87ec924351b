/*
 * getInstance_ creates the single instance on the first call, wiring it to the application context
 * and to the data source and persistence singletons. On any call whose context is a
 * FragmentActivity, it records that activity as the current one. A lifecycle observer clears the
 * reference when that activity is destroyed, but only if no later activity has replaced it.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;

/**
 * Singleton on the application context. Each caller that is a FragmentActivity becomes the
 * activity the achievement views are shown in.
 */
public final class AchievementsManager_ extends AchievementsManager {

    private static AchievementsManager_ instance_;

    private AchievementsManager_(Context context) {
        this.context = context;
    }

    public static AchievementsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new AchievementsManager_(context.getApplicationContext());
            instance_.dataSource = CommonDataSource_.getInstance_(context.getApplicationContext());
            instance_.persistenceManager = DtoPersistanceManager_.getInstance_(context.getApplicationContext());
        }
        // The identity check keeps the same activity from registering a second observer on
        // repeated calls.
        if (context instanceof FragmentActivity && instance_.activity != context) {
            final FragmentActivity activity = (FragmentActivity) context;
            instance_.activity = activity;
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        // If activity A was replaced by B, destroying A leaves B in place. The
                        // observer removes itself first, so it runs once.
                        if (instance_.activity == activity) {
                            instance_.activity = null;
                        }
                    }
                }
            });
        }
        return instance_;
    }
}
