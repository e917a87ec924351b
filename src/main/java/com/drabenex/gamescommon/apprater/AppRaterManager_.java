package com.drabenex.gamescommon.apprater;

import android.content.Context;

import n.a.a.b.c_2;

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
        // Built once; later calls return the first instance and ignore their context.
        if (instance == null)
        {
            c_2 previous = c_2.a((c_2) null);
            // Application context, so the singleton does not hold an Activity alive.
            instance = new AppRaterManager_(context.getApplicationContext());
            instance.initContext();
            // Puts back whatever c_2.a(null) returned before setup began.
            c_2.a(previous);
        }
        return instance;
    }
   
    private void initContext()
    {
        appContext = context;
    }
   
}
