/*
 * Decorates an ad adapter factory so that each adapter it creates comes wrapped with background
 * mask support. The mask is built by MaskViewFactory from the decorating factory and the timeout,
 * which defaults to 2000. The isDebug flag is read from and written straight to the original
 * factory, so the decorator keeps no flag of its own and the two always agree.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory

fun AdAdapterFactory.adsWithBackgroundMask(
    timeout: Long = 2000L
): AdAdapterFactory =
    object : AdAdapterFactory {
        override fun create(
            targetConfig: AdTargetConfig,
            adConfig: AdSpaceConfiguration,
            customSegmentProperties: CustomSegmentProperties
        ): AdAdapter =
            AdAdapterWithBackgroundMaskSupport(
                this@adsWithBackgroundMask.create(targetConfig, adConfig, customSegmentProperties),
                MaskViewFactory(this, timeout)
            )

        override var isDebug: Boolean
            get() = this@adsWithBackgroundMask.isDebug
            set(value) {
                this@adsWithBackgroundMask.isDebug = value
            }
    }
