/*
 * Base class for the bid providers. It holds a provider id and an ApsConfigurator, and the
 * configurator decides whether the provider is enabled and which slot id it uses. Subclasses
 * choose an ad size and call loadAd, which starts the bid on the IO dispatcher and returns at
 * once. When an ad request comes back, getCpmFromRequest reads the slot tag in its targeting and
 * maps it to a CPM through the interstitial table and then the banner table.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class ApsRequestProvider implements DfpRequestProvider {

    /**
     * Used for logging and returned by getId; ApsVideoRequestProvider overrides getId with its own
     * copy of the same value.
     */
    private final String providerId;
    private final ApsConfigurator configurator;

    /**
     * @param id         Id for the provider
     * @param configurator Data used to configure the adapter based on AdAdapterConfiguration
     */
    public ApsRequestProvider(String id, ApsConfigurator configurator) {
        super();
        this.providerId = id;
        this.configurator = configurator;
    }

    protected final ApsConfigurator getConfigurator() {
        return this.configurator;
    }

    @Override
    public String getId() {
        return this.providerId;
    }

    @Override
    public boolean getShouldBeMonitored() {
        // Calls the interface's default implementation explicitly, as Java needs for Kotlin
        // interface defaults.
        return DfpRequestProvider.DefaultImpls.getShouldBeMonitored(this);
    }

    @Override
    public boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration) {
        return this.configurator.isEnabledFor(adAdapterConfiguration);
    }

    /**
     * Maps a tag to a CPM, or returns null when neither table gives one. The interstitial reading
     * wins. If a tag parses as an interstitial slot but that slot is outside the interstitial
     * ranges, the code still tries the banner reading.
     */
    private final BigDecimal cpmForTag(String value) {
        BigDecimal oCpm = null;
        Long interstitial = TagToSlotKt.interstitialTagToSlot(value);
        if (interstitial != null) {
            long slot = interstitial;
            oCpm = SlotToCpmConversionsKt.interstitialSlotToCpm(slot);
            if (oCpm != null) {
                return oCpm;
            }
        }
        // Reached when the interstitial parse gave null or its slot had no CPM; a banner slot
        // outside every banner range also yields null.
        Long banner = TagToSlotKt.bannerTagToSlot(value);
        if (banner != null) {
            long slot = banner;
            return SlotToCpmConversionsKt.bannerSlotToCpm(slot);
        }
        return null;
    }

    @Override
    public BigDecimal getCpmFromRequest(PublisherAdRequest adRequest) {
        // Missing targeting key gives null here, and the method then returns null instead of a
        // price; any non-null value is read through toString.
        Object slots = adRequest.getCustomTargeting().get("amznslots");
        String value = (slots != null) ? slots.toString() : null;
        if (value != null) {
            return this.cpmForTag(value);
        }
        return null;
    }

    protected final void logRequest(PublisherAdRequest request) {
        AdsLogger.debug(getId(), new RequestTargetingMessage(request));
    }

    protected final void loadAd(DTBAdSize size, Function1<? super PublisherAdRequest, Unit> onRequestReceived, Function1<? super DTBAdResponse, PublisherAdRequest> requestFactory) {
        // A new CoroutineScope is made on each call, and the Deferred returned by async is
        // discarded. The caller never waits. The result arrives only when ApsLoadAdCoroutine calls
        // onRequestReceived. The lambda ignores its scope argument and passes only the
        // continuation through.
        kotlinx.coroutines.BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object>) (scope, continuation) -> new ApsLoadAdCoroutine(this, size, onRequestReceived, requestFactory).invokeSuspend((kotlin.coroutines.Continuation) continuation));
    }
}
