package com.drabenex.gamescommon.config;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;

import n.a.a.b.c_2;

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
        // Built once; the persistence manager is fetched from the application context before the
        // instance is returned.
        if (instance == null)
        {
            c_2 previous = c_2.a((c_2) null);
            instance = new CommonAppData_(context.getApplicationContext());
            instance.initDtoPersistanceManager();
            c_2.a(previous);
        }
        return instance;
    }
   
    private void initDtoPersistanceManager()
    {
        this.dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context);
    }
   
}
