/*
 * Starts a bid server on loopback, points RichAudienceHost at it, and asks the banner request
 * provider built by RaContext for two DFP requests: one for a pid that has a stored bid and one
 * for a pid without. The assertions read each request's custom targeting and the bodies of the bid
 * requests the server received.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.os.Bundle;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.richaudience.standin.RichAudienceServerStandIn;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rich Audience banner bids, against the bidding server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RichAudienceBidTest {

    /**
     * Polls up to 100 rounds of 50 ms, about five seconds, idling the main looper each time; if
     * nothing arrived, get(0) throws and the test fails.
     */
    private static Bundle await(List<PublisherAdRequest> received) throws InterruptedException {
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return received.get(0).getCustomTargeting();
    }

    @Test
    public void aBidBecomesTheRequestTargetingAndNoBidAnEmptyRequest() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (RichAudienceServerStandIn server = RichAudienceServerStandIn.start()) {
            // Set before any provide call, so the bid requests go to the local server.
            RichAudienceHost.setBaseUrl(server.getBaseUrl());
            // Stores a bid for pid-1 with cpm 1.456, adm creative-7 and a 320 by 50 size.
            server.putBid("pid-1", "{\"cpm\": 1.456, \"adm\": \"creative-7\", \"width\": 320, \"height\": 50}");
            DfpRequestProvider provider = RaContext.INSTANCE.createBannerFactory(RichAudienceConfiguration.INSTANCE, RuntimeEnvironment.getApplication()).create();
            RequestConfig requestConfig = new RequestConfig(CustomSegmentProperties.emptySegmentProperties, false, "device-1");

            List<PublisherAdRequest> received = Collections.synchronizedList(new ArrayList<>());
            // The pid comes from the space's ra_banner_pid extra.
            provider.provide(new AdSpaceConfiguration("dashboard-banner", "dfp", "/dfp/banner", "banner",
                    Collections.singletonMap("ra_banner_pid", "pid-1")), requestConfig, request -> { received.add(request); return Unit.INSTANCE; });
            Bundle targeting = await(received);
            // The bid becomes targeting keys: hb_bidder names the bidder and ra_uuid holds the
            // bid's adm value.
            assertEquals("rich_audience", targeting.getString("hb_bidder"));
            assertEquals("creative-7", targeting.getString("ra_uuid"));
            // The first bid request body must carry the pid taken from the extras.
            assertTrue(server.getBidRequests().get(0), server.getBidRequests().get(0).contains("\"pid\":\"pid-1\""));

            // Cleared so that await sees only the second request.
            received.clear();
            provider.provide(new AdSpaceConfiguration("dashboard-banner", "dfp", "/dfp/banner", "banner",
                    Collections.singletonMap("ra_banner_pid", "pid-without-bid")), requestConfig, request -> { received.add(request); return Unit.INSTANCE; });
            // With no bid for the pid, a request still arrives, but with empty targeting.
            assertTrue(await(received).isEmpty());
        }
    }
}
