/*
 * Checks the metrics client configuration repository end to end under Robolectric. Each repository
 * uses a Retrofit client pointed at a local HTTP server, a store backed by SharedPreferences, and
 * a clock read from this test's own field. Each test builds the repository with repository() and
 * reads the processor batch size through batchSize(), which blocks on the suspending get(). The
 * first test waits until the served configuration is in use, then closes the server and moves the
 * clock past its ttl. The second test never puts a configuration on the server.
 */
package com.drabenex.ads.metrics;

import android.content.Context;

import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.metrics.domain.MetricsClientConfig;
import com.drabenex.ads.metrics.infrastructure.LocalMetricsConfigStore;
import com.drabenex.ads.metrics.infrastructure.MetricsClientConfigRepository;
import com.drabenex.ads.metrics.infrastructure.MetricsClientConfigRepresentation;
import com.drabenex.ads.metrics.infrastructure.MetricsConfigClient;
import com.drabenex.ads.metrics.infrastructure.RetrofitMetricsConfigService;
import com.drabenex.ads.metrics.infrastructure.StoreWrapper;
import com.drabenex.ads.metrics.standin.MetricsServerStandIn;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;

/** The metrics processor's settings: the server's configuration, kept on the device for when the server fails, else the defaults. */
@RunWith(RobolectricTestRunner.class)
public class MetricsClientConfigTest {

    /**
     * The clock the repository reads through the lambda passed in repository(). The first test
     * moves it to 2000, which is past the ttl of 1000 in the served configuration.
     */
    private long now = 0L;

    /**
     * Every call builds a fresh client, store and repository. The repository's background work
     * runs on Dispatchers.getIO(), off the test thread, which is why the tests sleep and idle the
     * main looper before they assert.
     */
    private MetricsClientConfigRepository repository(String host) {
        MetricsConfigClient client = new Retrofit.Builder().baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create()).build().create(MetricsConfigClient.class);
        SharedPreferencesStore preferences = new SharedPreferencesStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("ads_metrics_shared_preferences", Context.MODE_PRIVATE));
        return new MetricsClientConfigRepository(new RetrofitMetricsConfigService(client),
                new LocalMetricsConfigStore(new StoreWrapper<>(new Gson(), preferences, MetricsClientConfigRepresentation.class)),
                Dispatchers.getIO(), () -> now);
    }

    /**
     * Calls the Kotlin suspend function get from Java by passing the continuation that runBlocking
     * supplies, so the call blocks until a configuration is returned.
     */
    private static int batchSize(MetricsClientConfigRepository repository) throws InterruptedException {
        MetricsClientConfig config = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.get(continuation));
        return config.getProcessorConfig().getBatchSize();
    }

    @Test
    public void serverConfigIsKeptAndServesWhenTheServerFails() throws Exception {
        MetricsServerStandIn server = MetricsServerStandIn.start();
        server.putConfiguration("{\"ttl\": 1000, \"processor_config\": {\"batch_size\": 7,"
                + " \"max_publish_interval_in_millis\": 100, \"process_interval_in_millis\": 50}}");
        MetricsClientConfigRepository repository = repository(server.getBaseUrl());
        // Polls up to 50 times, 100 ms apart, which is about 5 seconds. The server's answer may
        // not have been fetched and stored by the first get, so each pass reads the batch size
        // again.
        for (int i = 0; i < 50 && batchSize(repository) != 7; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(); // Retrofit answers on the main thread
        }
        assertEquals(7, batchSize(repository));

        // past the ttl the refresh fails: the configuration kept on the device is used
        server.close();
        // The configuration was fetched at clock 0 with a ttl of 1000, so at 2000 it has expired
        // and the next get must try the server, which is now closed.
        now = 2000L;
        // This call only starts the refresh and its result is ignored. The sleep and the looper
        // idle let the failed request finish before the assertion reads the batch size again.
        batchSize(repository);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(7, batchSize(repository));
    }

    @Test
    public void withoutServerOrKeptConfigTheDefaultsApply() throws Exception {
        MetricsServerStandIn server = MetricsServerStandIn.start();
        MetricsClientConfigRepository repository = repository(server.getBaseUrl());
        // No configuration was put on this server, so the repository gets nothing from it and has
        // nothing stored. The batch size then comes from the defaults, which is 5.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        server.close();
        assertEquals(5, batchSize(repository));
    }
}
