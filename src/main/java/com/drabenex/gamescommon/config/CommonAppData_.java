/*
 * Lazily builds one process-wide CommonAppData_ on the application context and injects its
 * DtoPersistanceManager from that manager's own singleton. The first call fixes the context, and
 * later calls return the same instance. OnViewChangedNotifier is cleared during setup and restored
 * afterwards.
 */
package com.drabenex.gamescommon.config;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonAppData_ extends CommonAppData
{
    private Context context;
   
    private static CommonAppData_ instance;
   
    private CommonAppData_(Context context)
    {
        this.context = context;
    }
   
    public static CommonAppData_ getInstance_(Context context)
    {
        if (instance == null)
        {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new CommonAppData_(context.getApplicationContext());
            // Must run before the instance is returned, because both config methods dereference
            // dtoPersistanceManager.
            instance.initDtoPersistanceManager();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
   
    private void initDtoPersistanceManager()
    {
        this.dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context);
    }
   
}
