/*
 * Sends a batch of aggregated events to the metrics endpoint as a suspending call. Each domain
 * event is copied into a request item holding its name and properties, the items and the user
 * properties form one request body, and the Retrofit call for that body is run through
 * IntervalRetry with the publisher configuration.
 */
package com.drabenex.ads.metrics.infrastructure;

import com.drabenex.ads.metrics.domain.Event;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.ArrayList;
import java.util.Map;

public final class AdsMetricsAggregatedEventsPublisher implements AggregatedEventsPublisher {
    private final AdsMetricsRetrofitPublishClient httpClient;
    private final PublisherConfiguration publisherConfiguration;

    public AdsMetricsAggregatedEventsPublisher(AdsMetricsRetrofitPublishClient httpClient,
            PublisherConfiguration publisherConfiguration) {
        this.httpClient = httpClient;
        this.publisherConfiguration = publisherConfiguration;
    }

    @Override
    public Object publish(AggregatedEvents aggregatedEvents, Continuation<? super Unit> continuation) {
        Iterable<Event> sourceEvents = aggregatedEvents.getEvents();
        // The list is presized to the source size, or to 10 when the iterable is not a Collection.
        ArrayList<EventRequest> events = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceEvents, 10));
        for (Event event : sourceEvents) {
            events.add(new EventRequest(event.getName(), event.getProperties()));
        }
        Map<String, String> userProperties = aggregatedEvents.getUserProperties();
        AggregatedEventsRequest request = new AggregatedEventsRequest(events, userProperties);
        // Creating the Call sends nothing; IntervalRetry runs it. Its result value is dropped,
        // except for the suspension marker, which must be passed up so the caller is resumed
        // later.
        Object result = new IntervalRetry(publisherConfiguration, httpClient.publish(request)).execute(continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
