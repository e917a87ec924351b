/*
 * Supplies one shared RequestLogger built on the application context, so the context passed on
 * later calls is ignored.
 */
package com.drabenex.tools.api.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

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

    public static RequestLogger_ getInstance_(
            Context context) {
        if (instance == null) {
            // The current view-change notifier is set to null while the instance is created and
            // set up, and the caller's notifier is put back afterwards.
            OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(null);
            instance = new RequestLogger_(context.getApplicationContext());
            instance.setUpContext();
            OnViewChangedNotifier.replaceNotifier(helper);
        }
        return instance;
    }
}
