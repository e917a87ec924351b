/*
 * Lazily creates the single TwitterManager for the process, gives it the application context and
 * runs init once. Later calls return the same instance and ignore the context they pass.
 */
package com.drabenex.tools.social.twitter;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwitterManager_
    extends com.drabenex.tools.social.twitter.TwitterManager
{

    private Context context;
    private static TwitterManager_ instance;

    private TwitterManager_(Context context) {
        this.context = context;
    }

    private void initialize() {
        applicationContext = context;
        init();
    }

    public static TwitterManager_ getInstance_(Context context) {
        if (instance == null) {
            // The current notifier is set to null while the manager is built and initialised, so
            // nothing is attached to an activity's notifier during that time; the previous
            // notifier is restored afterwards.
            OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // The application context is kept instead of the caller's, so the singleton does not
            // hold on to an Activity after that Activity finishes.
            instance = new TwitterManager_(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        }
        return instance;
    }

}
