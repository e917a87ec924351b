/*
 * Base for the AppMonet factories. Construction initialises the AppMonet SDK with the configured
 * application id and the banner listener disabled, and keeps the AppMonetDFPConfiguration for
 * subclasses to read when they create providers. Each factory constructed calls AppMonet.init
 * once.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import android.app.Application;
import android.content.Context;

import com.monet.bidder.AppMonet;
import com.monet.bidder.AppMonetConfiguration;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppMonetRequestProviderFactory {
    private final AppMonetDFPConfiguration configuration;

    public AppMonetRequestProviderFactory(AppMonetDFPConfiguration appMonetDFPConfiguration, Context context) {
        Intrinsics.checkParameterIsNotNull(appMonetDFPConfiguration, "configuration");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.configuration = appMonetDFPConfiguration;
        // The application context is passed on, not the caller's context; registerCallbacks runs
        // only when that context is an Application instance.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "context.applicationContext");
        initAppMonet(applicationContext);
    }

    private final void initAppMonet(Context context) {
        AppMonet.init(context, new AppMonetConfiguration.Builder().applicationId(this.configuration.getAppId()).disableBannerListener(true).build());
        if (context instanceof Application) {
            AppMonet.registerCallbacks((Application) context);
        }
    }

    protected final AppMonetDFPConfiguration getConfiguration() {
        return this.configuration;
    }
}
