package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.EventsDto;
import com.drabenex.tools.api.datasource.APIDataSource;

import org.androidannotations.api.BackgroundExecutor;

class SendEventsTask extends BackgroundExecutor.Task {

    final AnalyticsDataSource_ dataSource;
    final EventsDto events;
    final APIDataSource.IAuthRequestRunnable callback;

    SendEventsTask(AnalyticsDataSource_ dataSource, String name, long execId, String taskId, EventsDto events, APIDataSource.IAuthRequestRunnable callback) {
        super(name, execId, taskId);
        this.dataSource = dataSource;
        this.events = events;
        this.callback = callback;
    }

    /**
     * Any Throwable from refreshEvents goes to the default uncaught exception handler for the
     * current thread instead of propagating out of execute().
     */
    @Override
    public void execute() {
        try {
            dataSource.refreshEvents(events, callback);
        }
        catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
