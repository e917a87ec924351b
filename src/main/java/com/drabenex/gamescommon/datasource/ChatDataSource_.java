/*
 * Singleton subclass of ChatDataSource that wires in its collaborators and runs updateHistoryIfOld
 * off the calling thread. getInstance_ builds the single instance on its first call, bound to the
 * application context. It then fills every dependency field and calls afterInject last.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.client.CommonClient_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager_;
import com.drabenex.gamescommon.notification.NotificationListenerBinder_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Date;

public final class ChatDataSource_
        extends ChatDataSource {
    /**
     * Created by the first getInstance_ call and returned by every later one.
     */
    private static ChatDataSource_ instance_;
    private Context context_;

    private ChatDataSource_(Context context) {
        context_ = context;
    }

    /**
     * Most collaborators come from their own shared instances, but the client is a new
     * CommonClient_ for this data source; afterInject runs only after every field is assigned.
     */
    private void injectDependencies() {
        appUtils = AppUtils_.getInstance_(context_);
        requestLogger = RequestLogger_.getInstance_(context_);
        loginDataSource = LoginDataSource_.getInstance_(context_);
        credentialsManager = CredentialsManager_.getInstance_(context_);
        urlManager = URLManager_.getInstance_(context_);
        notificationListenerBinder = NotificationListenerBinder_.getInstance_(context_);
        friendsPanelDataManager = FriendsPanelDataManager_.getInstance_(context_);
        appContext = context_;
        client = new CommonClient_(context_);
        afterInject();
    }

    public static ChatDataSource_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active notifier is replaced with null while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier injection = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's, so the singleton does not
            // hold on to a short-lived context.
            instance_ = new ChatDataSource_(context.getApplicationContext());
            instance_.injectDependencies();
            OnViewChangedNotifier.replaceNotifier(injection);
        }
        return instance_;
    }

    /**
     * Runs the history update on a background thread.
     */
    @Override
    public void updateHistoryIfOld(final Long otherUserId, final Date lastSyncDate, final OnUpdateFinishedListener onUpdateFinishedListener) {

        // The task has an empty id, zero delay and an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Calling through ChatDataSource_.super runs the parent's implementation rather
                // than this override, so the work happens once, on the background thread.
                ChatDataSource_.super.updateHistoryIfOld(otherUserId, lastSyncDate, onUpdateFinishedListener);
            }
        });
    }

}
