package com.drabenex.tools.api.datasource;

import android.content.Context;

import n.a.a.b.c_2;

public final class RequestLogger_
        extends RequestLogger {

    private Context context;
    private static RequestLogger_ instance;

    private RequestLogger_(
            Context context) {
        this.context = context;
    }

    private void setUpContext() {
        this.appContext = this.context;
        afterInject();
    }

    /**
     * Lazily creates one instance per process. Only the application context is stored, never the
     * passed context itself.
     */
    public static RequestLogger_ getInstance_(
            Context context) {
        if (instance == null) {
            c_2 helper = c_2.a((c_2) null);
            instance = new RequestLogger_(context.getApplicationContext());
            instance.setUpContext();
            c_2.a(helper);
        }
        return instance;
    }
}
