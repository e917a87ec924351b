/*
 * Keeps one URLManager for the process. It is made on the first getInstance_ call with the
 * application context, which init_ hands over as its context before the instance is returned.
 */
package com.drabenex.tools.api.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class URLManager_
        extends URLManager {

    private Context context_;
    private static URLManager_ instance_;

    private URLManager_(Context context) {
        context_ = context;
    }

    private void init_() {
        this.context = context_;
    }

    public static URLManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to none while the instance is built and is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new URLManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }
}
