/*
 * Builds a BannerManager whose collaborators are resolved from a context. Each getInstance_ call
 * creates a new manager, and init_ fills the credentials, app utils, persistence and data source
 * fields from their own getInstance_ factories.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.utils.AppUtils_;

public final class BannerManager_
        extends BannerManager
{
    private Context context_;

    private BannerManager_(Context context) {
        context_ = context;
        init_();
    }

    public static BannerManager_ getInstance_(Context context) {
        return new BannerManager_(context);
    }

    private void init_() {
        credentialsManager = CredentialsManager_.getInstance_(context_);
        appUtils = AppUtils_.getInstance_(context_);
        persistanceManager = DtoPersistanceManager_.getInstance_(context_);
        dataSource = CommonDataSource_.getInstance_(context_);
    }

    /**
     * Replaces the stored context and resolves all four collaborators again against it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
