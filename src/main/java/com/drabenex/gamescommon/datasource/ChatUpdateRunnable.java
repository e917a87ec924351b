/*
 * Background task that runs ChatDataSource_.updateChat for one user and date, and hands any
 * failure to the thread's default uncaught exception handler so it does not escape execute().
 */
package com.drabenex.gamescommon.datasource;

import java.util.Date;

class ChatUpdateRunnable extends org.androidannotations.api.BackgroundExecutor.Task {

    final ChatDataSource_ dataSource;
    final Long userId;
    final Date date;
    final ChatDataSource.OnUpdateFinishedListener listener;

    ChatUpdateRunnable(ChatDataSource_ dataSource, String tag, long delay, String tag2, Long userId, Date date, ChatDataSource.OnUpdateFinishedListener listener) {
        // Passed to the base Task as its id, its delay and its serial key.
        super(tag, delay, tag2);
        this.dataSource = dataSource;
        this.userId = userId;
        this.date = date;
        this.listener = listener;
    }

    @Override
    public void execute() {
        try {
            ChatDataSource_.updateChat(dataSource, userId, date, listener);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
