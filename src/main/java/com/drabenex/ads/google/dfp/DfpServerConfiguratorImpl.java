/*
 * Collects the optional header-bidding setups chosen by a caller's configuration block. Each of
 * amazon, appMonet and richAudience stores one configuration object, and the matching getter
 * returns it, or null when that method was never called. DfpServerSupport reads these getters to
 * decide which request providers to build, so the setters must run before its factory methods do.
 * The instance initializer also registers EmbeddedFactoryCacheMapper for embedded factories and
 * BufferedCachedAdapterFactory for fullscreen ones.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.core.config.DefaultServerSupportConfigurator;
import com.drabenex.ads.google.dfp.prebid.appmonet.AppMonetDFPConfiguration;
import com.drabenex.ads.google.dfp.prebid.aps.ApsDfpConfiguration;
import com.drabenex.ads.google.dfp.prebid.richaudience.RichAudienceConfiguration;

final class DfpServerConfiguratorImpl extends DefaultServerSupportConfigurator implements DfpServerConfigurator {

    {
        embedded(EmbeddedFactoryCacheMapper.instance);
        fullscreen(BufferedCachedAdapterFactory.INSTANCE);
    }

    private RichAudienceConfiguration richAudienceConfiguration;

    private ApsDfpConfiguration apsDfpConfiguration;

    private AppMonetDFPConfiguration appMonetConfiguration;

    public final AppMonetDFPConfiguration getAppMonetConfiguration() {
        return appMonetConfiguration;
    }

    @Override
    public void amazon(String appKey) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appKey, "appKey");
        // A later call replaces the earlier configuration, so only the last key is kept.
        this.apsDfpConfiguration = new ApsDfpConfiguration(appKey);
    }

    @Override
    public void appMonet(String appId, int accountId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appId, "appId");
        this.appMonetConfiguration = new AppMonetDFPConfiguration(appId, accountId);
    }

    public final ApsDfpConfiguration getApsConfiguration() {
        return apsDfpConfiguration;
    }

    public final RichAudienceConfiguration getRichAudienceConfiguration() {
        return richAudienceConfiguration;
    }

    @Override
    public void richAudience() {
        richAudienceConfiguration = RichAudienceConfiguration.INSTANCE;
    }
}
