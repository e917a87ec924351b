/*
 * Gives one shared CredentialsManager per process, bound to the application context so it outlives
 * any activity that asks for it.
 */
package com.drabenex.gamescommon.login.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CredentialsManager_
        extends CredentialsManager {

    private Context context_;
    private static CredentialsManager_ instance_;

    private CredentialsManager_(Context context) {
        context_ = context;
    }

    private void init_() {
        // Fills the base class's context, which every preferences lookup reads.
        this.context = context_;
    }

    public static CredentialsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // No notifier is active while the instance is built; the caller's one is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CredentialsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }
}
