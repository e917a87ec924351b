/*
 * Lazily builds one process-wide AppUtils_ around the application context and stores that context
 * in the inherited rootContext field.
 */
package com.drabenex.tools.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppUtils_
    extends AppUtils {

    private Context context;
    private static AppUtils_ instance;

    private AppUtils_(Context context) {
        this.context = context;
    }

    private void initContext() {
        this.rootContext = context;
    }

    /**
     * Later calls return the first instance and ignore their argument. The notifier is nulled
     * during construction and restored afterwards.
     */
    public static AppUtils_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AppUtils_(context.getApplicationContext());
            instance.initContext();
            OnViewChangedNotifier.replaceNotifier(injectionHelper);
        }
        return instance;
    }
}
