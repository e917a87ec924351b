package com.drabenex.builder

import android.app.Application
import android.content.Context
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations
import com.drabenex.ads.manager.HostSupplier
import com.drabenex.ads.manager.config.DefaultAdManagerConfigurations
import com.drabenex.ads.manager.domain.AdManagerConfiguration
import com.drabenex.ads.manager.domain.SyncAdManagerConfigurations
import com.drabenex.ads.manager.infrastructure.AdManagerRequestConfiguration
import com.drabenex.ads.manager.infrastructure.AdManagerRetrofitFactory
import com.drabenex.ads.manager.infrastructure.SimpleStoreAdManagerConfiguration
import com.drabenex.tools.api.datasource.URLManager_
import com.google.gson.Gson
import okhttp3.Interceptor

/**
 * The ad manager of the game appDetail.appKey: its configuration is asked of the ad manager server
 * (on the API host of the app's URLManager) for the user given by userIdSupplier, kept on the
 * device, and the default configuration is used while neither answers. Space configurations and
 * capping rules come from the same SyncAdManagerConfigurations.
 */
class DefaultAdManagerInitializer(
    private val application: Application,
    private val appDetail: AppDetail,
    private val userIdSupplier: () -> Long,
    private val isJunior: Boolean,
    private val adManagerConfigurations: () -> AdManagerConfiguration
) : AdManagerInitializer {

    private val syncAdManagerConfigurations: SyncAdManagerConfigurations by lazy {
        val local = SimpleStoreAdManagerConfiguration(
            Gson(),
            SharedPreferencesStore(application.getSharedPreferences(AD_MANAGER_STORE_NAME, Context.MODE_PRIVATE))
        )
        val remote = DefaultAdManagerConfigurations(
            AdManagerRetrofitFactory.INSTANCE.createClientV2(Interceptor { it.proceed(it.request()) }, ApiHostSupplier(application)),
            { AdManagerRequestConfiguration(appDetail.appKey, userIdSupplier(), tags(), appDetail.isTablet) },
            local,
            adManagerConfigurations
        )
        SyncAdManagerConfigurations(remote, local)
    }

    /** Junior users are asked for with the junior tag. */
    private fun tags(): Set<String> = if (isJunior) setOf(JUNIOR_TAG) else emptySet()

    override fun initSyncAdSpaceConfigurations(): SyncAdSpaceConfigurations = syncAdManagerConfigurations

    override fun initSyncCappingRuleRepository(): SyncCappingRuleRepository = syncAdManagerConfigurations

    /** The API base URL of the app, read when the client is built. */
    private class ApiHostSupplier(private val application: Application) : HostSupplier {
        override fun getHost(): String = URLManager_.getInstance_(application).baseURL.let {
            if (it.endsWith("/")) it else "$it/"
        }
    }

    companion object {
        const val AD_MANAGER_STORE_NAME = "ad_manager"
        const val JUNIOR_TAG = "junior"
    }
}
