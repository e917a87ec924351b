/*
 * Singleton subclass of AnalyticsDataSource that wires its own collaborators and moves event
 * refreshing off the calling thread. getInstance_ builds the single instance on the first call
 * from the application context, fills each dependency in injectDependencies and then runs
 * afterInject; later calls return the same object. refreshEvents is overridden to queue a
 * SendEventsTask on BackgroundExecutor. The parent's refreshEvents is reached through the static
 * callSuperRefreshEvents and the private superRefreshEvents.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.kingdoms.dto.EventsDto;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics_;
import com.drabenex.tools.api.datasource.APIDataSource;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

public final class AnalyticsDataSource_ extends AnalyticsDataSource {
    private Context context;
    private static AnalyticsDataSource_ instance;

    private AnalyticsDataSource_(Context context) {
        this.context = context;
    }

    // Lets the background task run the superclass refresh on this instance.
    static void callSuperRefreshEvents(AnalyticsDataSource_ dataSource, EventsDto currentEvents, APIDataSource.IAuthRequestRunnable request) {
        dataSource.superRefreshEvents(currentEvents, request);
    }

    /**
     * afterInject comes last because it calls client.setRestTemplate, which needs the client
     * created just above it.
     */
    private void injectDependencies() {
        appUtils = AppUtils_.getInstance_(context);
        requestLogger = RequestLogger_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        urlManager = URLManager_.getInstance_(context);
        persistanceManager = DtoPersistanceManager_.getInstance_(context);
        analytics = KingdomsUserAnalytics_.getInstance_(context);
        appContext = context;
        // Each data source gets its own new CanalesClient_ rather than a shared one.
        client = new CanalesClient_(context);
        afterInject();
    }

    public static AnalyticsDataSource_ getInstance_(Context context) {
        if (instance == null) {
            // The value from OnViewChangedNotifier.replaceNotifier(null) is restored once injection ends.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The static instance keeps the application context instead of the caller's, which may
            // be an Activity with a shorter life.
            context = context.getApplicationContext();
            instance = new AnalyticsDataSource_(context);
            instance.injectDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    @Override
    protected void refreshEvents(final EventsDto currentEvents, final APIDataSource.IAuthRequestRunnable<EventsDto> request) {
        // Hands the refresh to BackgroundExecutor.execute through SendEventsTask, so this method returns before the
        // fetch runs.
        BackgroundExecutor.execute(new SendEventsTask(this, "",0L,"", currentEvents, request));
    }

    /**
     * Private, so only code in this class, such as callSuperRefreshEvents, can run the parent's
     * refresh directly.
     */
    private void superRefreshEvents(EventsDto currentEvents, APIDataSource.IAuthRequestRunnable request) {
        super.refreshEvents(currentEvents, request);
    }
}
