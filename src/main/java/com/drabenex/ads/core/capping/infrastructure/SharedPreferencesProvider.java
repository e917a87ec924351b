/*
 * A zero-argument Kotlin function that asks the given DeferredSharedPreferencesStore's
 * sharedPreferencesSupplier on every invoke. The SharedPreferences are therefore looked up when
 * called, not when this provider is built.
 */
package com.drabenex.ads.core.capping.infrastructure;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SharedPreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {

    final DeferredSharedPreferencesStore store;

    SharedPreferencesProvider(DeferredSharedPreferencesStore store) {
        super(0);
        this.store = store;
    }

    @Override
    public SharedPreferences invoke() {
        return store.sharedPreferencesSupplier.invoke();
    }

}
