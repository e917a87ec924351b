/*
 * Subclass of GiftingManager that fills its collaborators from each type's getInstance_ factory
 * for one context. It also stores that context in the inherited field used for preference lookups.
 * Each getInstance_ call returns a new manager, and rebind runs the whole injection again with a
 * new context.
 */
package com.drabenex.gamescommon.social;

import android.content.Context;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

public final class GiftingManager_ extends GiftingManager {

    private Context rootContext;

    private GiftingManager_(Context context) {
        rootContext = context;
        injectFields();
    }

    public static GiftingManager_ getInstance_(Context context) {
        return new GiftingManager_(context);
    }

    public void rebind(Context context) {
        rootContext = context;
        injectFields();
    }

    private void injectFields() {
        this.facebookManager = FacebookManager_.getInstance_(rootContext);
        this.commonDataSource = CommonDataSource_.getInstance_(rootContext);
        this.analyticsLogger = AnalyticsLogger_.getInstance_(rootContext);
        this.facebookActions = FacebookActions_.getInstance_(rootContext);
        // Without this assignment, loadUserTimeouts would have no context to read shared
        // preferences from.
        this.context = rootContext;
    }

}
