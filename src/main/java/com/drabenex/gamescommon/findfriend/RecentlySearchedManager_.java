/*
 * Lazily creates one RecentlySearchedManager on the application context, then sets its context and
 * calls afterInject so the stored searches are loaded before the instance is returned. The current
 * view notifier is cleared during construction and then restored.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecentlySearchedManager_
    extends RecentlySearchedManager
{

    private static RecentlySearchedManager_ instance_;
    private Context appContext;

    private RecentlySearchedManager_(Context context) {
        appContext = context;
    }

    private void initContext() {
        context = appContext;
        afterInject();
    }

    public static RecentlySearchedManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RecentlySearchedManager_(context.getApplicationContext());
            instance_.initContext();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

}
