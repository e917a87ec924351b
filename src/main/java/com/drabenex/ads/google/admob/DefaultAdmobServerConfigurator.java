/*
 * Starts each Admob server configuration with cached embedded factories and the
 * FullscreenConfigurationFunction decoration, before any caller configurator runs.
 */
package com.drabenex.ads.google.admob;

import com.drabenex.ads.core.config.DefaultServerSupportConfigurator;

final class DefaultAdmobServerConfigurator extends DefaultServerSupportConfigurator implements AdmobServerConfigurator {

	public DefaultAdmobServerConfigurator() {
		embedded(CachedEmbeddedFactoryFunction.INSTANCE);
		fullscreen(FullscreenConfigurationFunction.INSTANCE);
	}
}
