package com.drabenex.builder

import android.app.Application
import android.content.Context
import com.drabenex.ads.core.capping.domain.SimpleStore
import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore

/**
 * The store of the capping metrics: the application's shared preferences named cappingNameStore.
 */
internal class CappingStoreBuilder(
    private val application: Application,
    private val cappingNameStore: String
) {
    fun build(): SimpleStore =
        SharedPreferencesStore(application.getSharedPreferences(cappingNameStore, Context.MODE_PRIVATE))
}
