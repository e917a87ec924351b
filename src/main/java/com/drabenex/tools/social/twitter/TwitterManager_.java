package com.drabenex.tools.social.twitter;

import android.content.Context;

import n.a.a.b.c_2;

public final class TwitterManager_
    extends com.drabenex.tools.social.twitter.TwitterManager
{

    private Context context;
    private static TwitterManager_ instance;

    private TwitterManager_(Context context) {
        this.context = context;
    }

    private void initialize() {
        // applicationContext must be set before init() runs.
        applicationContext = context;
        init();
    }

    /**
     * Creates a single process-wide instance on first use. Later calls ignore the context they
     * pass.
     */
    public static TwitterManager_ getInstance_(Context context) {
        if (instance == null) {
            c_2 previousInjectionHelper = c_2.a((c_2) null);
            // The application context is kept, so the singleton never holds the calling Activity.
            instance = new TwitterManager_(context.getApplicationContext());
            instance.initialize();
            c_2.a(previousInjectionHelper);
        }
        return instance;
    }

}
