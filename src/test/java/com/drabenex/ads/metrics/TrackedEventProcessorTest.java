/*
 * Drives TrackedEventProcessor on the IO dispatcher against an in-memory queue, a publisher lambda
 * that records each AggregatedEvents group, a fixed configuration and a clock held in a field. The
 * test adds events straight to the queue, then sleeps or polls while the processor's background
 * passes publish them. processor.stop() in tearDown ends those passes. The assertions treat the
 * ProcessorConfig values as a batch size of 3 and a publish interval of 1000 ms. Under those
 * values they check that one event waits, three events go together, and that at clock 1000 the
 * events of two users come out as separate groups.
 */
package com.drabenex.ads.metrics;

import com.drabenex.ads.metrics.domain.InMemoryEventIdRepository;
import com.drabenex.ads.metrics.domain.LocalCrashLogger;
import com.drabenex.ads.metrics.domain.MetricsClientConfig;
import com.drabenex.ads.metrics.domain.ProcessorConfig;
import com.drabenex.ads.metrics.domain.TrackedEvent;
import com.drabenex.ads.metrics.domain.TrackedEventProcessor;
import com.drabenex.ads.metrics.domain.TrackedEventRepository;
import com.drabenex.ads.metrics.infrastructure.AggregatedEvents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The processor's publishing rules: a partial batch waits out the publish interval, a full one goes at once, published events leave the queue, and events are grouped by their user properties. */
@RunWith(RobolectricTestRunner.class)
public class TrackedEventProcessorTest {

    /**
     * Copy-on-write lists, because the processor reads from and removes from the queue on IO
     * threads while the test thread adds events and asserts.
     */
    private final List<TrackedEvent> queue = new CopyOnWriteArrayList<>();
    private final List<AggregatedEvents> published = new CopyOnWriteArrayList<>();
    /**
     * volatile so that the processor's threads see the test change the clock from 0 to 1000.
     */
    private volatile long now = 0L;
    private TrackedEventProcessor processor;

    /** The queue as a repository: the oldest events first. */
    private final TrackedEventRepository repository = new TrackedEventRepository() {
        @Override
        public Object delete(String eventId, int count, Continuation<? super Unit> continuation) {
            // Any call to this overload throws, so the test fails if the processor uses it.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object delete(List<TrackedEvent> events, Continuation<? super Unit> continuation) {
            // removeAll relies on TrackedEvent equality. Events leave the queue only if the events
            // passed here are equal to the ones query returned.
            queue.removeAll(events);
            return Unit.INSTANCE;
        }

        @Override
        public Object query(String eventId, int count, Continuation<? super List<TrackedEvent>> continuation) {
            // Returns a copy of the oldest count events and ignores eventId. Because it is a copy,
            // the processor never holds a subList view that later changes to the queue would
            // invalidate.
            return new ArrayList<>(queue.subList(0, Math.min(count, queue.size())));
        }

        @Override
        public Object save(TrackedEvent event, Continuation<? super Unit> continuation) {
            queue.add(event);
            return Unit.INSTANCE;
        }
    };

    /**
     * Adds the event straight to the queue rather than through save, and stamps it with the test's
     * current clock.
     */
    private void track(String id, Map<String, String> userProperties) {
        queue.add(new TrackedEvent("interstitial_impression", Collections.singletonMap("type", "i"), userProperties, id, now));
    }

    /**
     * Waits up to 100 × 50 ms, about 5 seconds, for count groups to be published. It then sleeps a
     * further 100 ms, so an extra, unexpected publication would show up in the size checks that
     * follow.
     */
    private void awaitPublished(int count) throws InterruptedException {
        for (int i = 0; i < 100 && published.size() < count; i++) Thread.sleep(50);
        Thread.sleep(100); // and a few passes more
    }

    @After
    public void tearDown() {
        processor.stop();
    }

    @Test
    public void partialBatchWaitsFullBatchGoesAndPublishedEventsLeaveTheQueue() throws Exception {
        // The lambdas are the publisher, which records each group, the configuration source, the
        // test clock, and a final supplier that always returns true. The assertions read 3 as the
        // batch size and 1000 as the publish interval.
        processor = new TrackedEventProcessor(Dispatchers.getIO(), repository, new InMemoryEventIdRepository(),
                (events, continuation) -> { published.add(events); return Unit.INSTANCE; },
                continuation -> new MetricsClientConfig(60_000L, new ProcessorConfig(3, 1_000L, 10L)),
                () -> now, new LocalCrashLogger(), () -> true);
        Map<String, String> alice = Collections.singletonMap("user", "alice");
        Map<String, String> bob = Collections.singletonMap("user", "bob");
        processor.start();

        // A single event at clock 0 is below the batch size of 3, so nothing is published within
        // 200 ms.
        track("1", alice);
        Thread.sleep(200);
        assertTrue("a partial batch waits for the publish interval", published.isEmpty());

        // The third event fills the batch, so all three are published as one group, oldest first.
        // Event "1" is first, and its id appears under the event_id property.
        track("2", alice);
        track("3", alice);
        awaitPublished(1);
        assertEquals(1, published.size());
        assertEquals(3, published.get(0).getEvents().size());
        assertEquals("1", published.get(0).getEvents().get(0).getProperties().get("event_id"));
        assertTrue(queue.isEmpty());

        // Two events from different users at clock 0. Neither group fills a batch, and no interval
        // has passed since the publication at 0.
        track("4", alice);
        track("5", bob);
        Thread.sleep(200);
        assertEquals("the interval since the last publication has not passed", 1, published.size());
        // At 1000 the publish interval has passed since the publication at 0, so both partial
        // groups are flushed. They are published in queue order, alice then bob, and the queue
        // empties.
        now = 1_000L;
        awaitPublished(3);
        assertEquals(3, published.size());
        assertEquals(alice, published.get(1).getUserProperties());
        assertEquals(bob, published.get(2).getUserProperties());
        assertTrue(queue.isEmpty());
    }
}
