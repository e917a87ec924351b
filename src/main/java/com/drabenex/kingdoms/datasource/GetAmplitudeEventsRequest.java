/*
 * Authenticated request runnable that fetches the current user's analytics events through the
 * analytics data source's client and returns them as an EventsDto.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.EventsDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetAmplitudeEventsRequest implements APIDataSource.IAuthRequestRunnable<EventsDto> {

    final AnalyticsDataSource dataSource;

    GetAmplitudeEventsRequest(AnalyticsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public EventsDto run() {
        return dataSource.client.getAmplitudeEvents(dataSource.getCredentialsManager().getUserId());
    }
}
