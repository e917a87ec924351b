/*
 * Adds a wrapping factory to any AdAdapterFactory. On each create call it builds bufferSize
 * adapters from the wrapped factory and combines them in a BufferedAdapter. When the ad type is in
 * skipBufferFor, it instead returns one unwrapped adapter. The debug flag is read from and written
 * to the wrapped factory.
 */
package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomSegmentProperties

fun AdAdapterFactory.buffered(bufferSize: Int, skipBufferFor: Set<AdType> = emptySet()) = object : AdAdapterFactory {
    override var isDebug: Boolean
        get() = this@buffered.isDebug
        set(debug) {
            this@buffered.isDebug = debug
        }

    override fun create(targetConfig: AdTargetConfig, adConfig: AdSpaceConfiguration, customSegmentProperties: CustomSegmentProperties): AdAdapter {
        // Checked on every create call, not when the factory is built, so a bad size fails only
        // when an adapter is first requested.
        require(bufferSize >= 1) {
            "Buffer size must >= 0"
        }
        // The config's type is turned into an AdType before the lookup; with the default empty
        // set, every type is buffered.
        return if (AdType.create(adConfig.type) in skipBufferFor) {
            this@buffered.create(targetConfig, adConfig, customSegmentProperties)
        } else {
            // E.g. bufferSize 3 calls the wrapped factory three times with the same arguments,
            // giving three separate adapters.
            val adapterCollection = (1..bufferSize).map { this@buffered.create(targetConfig, adConfig, customSegmentProperties) }
            BufferedAdapter(adConfig, adapterCollection, mediationAdapterClassNames)
        }
    }
}

/**
 * The same set of class names is passed to every BufferedAdapter this factory builds.
 */
private val mediationAdapterClassNames = setOf(
    "com.google.ads.mediation.admob.AdMobAdapter",
    "com.jirbo.adcolony.AdColonyAdapter",
    "com.google.ads.mediation.ironsource.IronSourceRewardedAdapter",
    "com.google.ads.mediation.tapjoy.TapjoyAdapter",
    "com.google.ads.mediation.unity.UnityAdapter",
    "com.applovin.mediation.ApplovinAdapter",
    "com.google.ads.mediation.facebook.FacebookAdapter",
    "com.mintegral.adapter.rewardbetaadapter.AdmobNewRewardVideoAdapter",
    "com.drabenex.admob.dfp.DfpCustomEventRewarded",
    "com.pollfish.mediation.PollfishAdMobAdapter"
)
