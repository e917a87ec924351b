/*
 * Keeps a list of dynamic analytics events cached under one persistence key and passes it to the
 * analytics tracker. checkAmplitudeEvents reads the cached copy and either refreshes it through a
 * request or, while it is still fresh, registers the cached events directly. refreshEvents saves
 * the result with a new timestamp and then registers it. afterInject must run once the client is
 * set and before any request.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesErrorHandler;
import com.drabenex.kingdoms.dto.EventsDto;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics;
import com.drabenex.tools.api.datasource.APIDataSource;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;
import com.drabenex.useranalytics.UserInfoKey;

public class AnalyticsDataSource extends DrabenexGamesDataSource {

    /**
     * The signed-in user's credentials, for the requests this data source runs.
     */
    CredentialsManager getCredentialsManager() {
        return credentialsManager;
    }

    URLManager urlManager;

    CanalesClient client;

    DtoPersistanceManager persistanceManager;

    protected KingdomsUserAnalytics analytics;

    public void afterInject() {
        client.setRestTemplate(getRestTemplate());
    }

    /**
     * In the else branch currentEvents is non-null, because shouldRefresh returns true for null.
     */
    public void checkAmplitudeEvents(boolean forceUpload) {
        EventsDto currentEvents = persistanceManager.getDto("com.drabenex.events.amplitude", EventsDto.class);

        if (shouldRefresh(currentEvents, forceUpload)) {
            refreshEvents(currentEvents, new GetAmplitudeEventsRequest(this));
        } else {
            analytics.addDynamicEvents(UserInfoKey.convertInfoKeys(currentEvents.getEvents()));
        }
    }

    @Override
    public void refreshBaseURL() {
        client.setRootUrl(urlManager.getBaseURL());
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CanalesErrorHandler();
    }

    /**
     * ttl is treated as seconds and the last update time as epoch milliseconds. With ttl 3600 and
     * an update at time T, a refresh is due once now exceeds T + 3,600,000. The null test comes
     * first, so the getters never run on null.
     */
    private boolean shouldRefresh(EventsDto currentEvents, boolean forceUpload) {
        return forceUpload || currentEvents == null || currentEvents.getLastUpdateTime() <= 0 || System.currentTimeMillis()
                - currentEvents.getLastUpdateTime() > currentEvents.getTtl() * 1000;
    }

    protected void refreshEvents(EventsDto currentEvents, APIDataSource.IAuthRequestRunnable<EventsDto> request) {
        try {
            // If the request fails, the cached copy passed in is kept, or null when there was
            // none.
            currentEvents = request.run();
        } catch (Exception e) {
            //Ignore the error
        }
        try {

                if (currentEvents == null) {
                    currentEvents = new EventsDto();
                }

                // The timestamp is set even when the request failed, so the next automatic refresh
                // waits a full ttl. Only forceUpload skips that wait.
                currentEvents.setLastUpdateTime(System.currentTimeMillis());
                persistanceManager.persistDto("com.drabenex.events.amplitude", currentEvents);
                analytics.addDynamicEvents(UserInfoKey.convertInfoKeys(currentEvents.getEvents()));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
    }
}
