/*
 * Lazily creates one process-wide AppRaterManager_ on the application context and copies that
 * context into the inherited appContext field. The first call fixes the context, and later calls
 * return the same instance whatever context they pass. OnViewChangedNotifier is cleared while the
 * instance is set up and restored afterwards.
 */
package com.drabenex.gamescommon.apprater;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppRaterManager_ extends AppRaterManager
{
    private Context context;
   
    private static AppRaterManager_ instance;
   
    private AppRaterManager_(Context context)
    {
        this.context = context;
    }
   
    public static AppRaterManager_ getInstance_(Context context)
    {
        if (instance == null)
        {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // The application context is kept instead of the caller's, so the singleton does not
            // hold on to an activity.
            instance = new AppRaterManager_(context.getApplicationContext());
            instance.initContext();
            // Puts back whatever OnViewChangedNotifier.replaceNotifier(null) returned before setup began.
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
   
    private void initContext()
    {
        appContext = context;
    }
   
}
