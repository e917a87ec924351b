/*
 * Keeps one KingdomsUserAnalytics for the process, built on the application context with its
 * Facebook manager injected.
 */
package com.drabenex.kingdoms.tracking;

import android.content.Context;

import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KingdomsUserAnalytics_
        extends KingdomsUserAnalytics {

    private Context context_;
    private static KingdomsUserAnalytics_ instance_;

    private KingdomsUserAnalytics_(Context context) {
        context_ = context;
    }

    private void init_() {
        facebookManager = FacebookManager_.getInstance_(context_);
        context = context_;
    }

    /**
     * The first call creates the instance; later calls return it and ignore their context.
     */
    public static KingdomsUserAnalytics_ getInstance_(Context context) {
        if (instance_ == null) {
            // No notifier is active while init_ runs; the previous one is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new KingdomsUserAnalytics_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }
}
